/*
 * Drives the circular-preview face capture screen from setup to result. onCreate builds the
 * request bundle, creates FaceCaptchaService over the FaceCaptchaData and FaceCaptchaState objects
 * the activity also reads, and wires the camera surface so each preview frame goes to doDetect.
 * onResume runs an environment check and then a dialog whose confirm button starts the captcha.
 * When preview starts, fitInView sizes the surface larger than the circular mask, shifts it by a
 * random vertical ratio and hands the matching square of preview coordinates to the service.
 * Service callbacks update the prompt or send the success or error response and finish.
 */
package com.alibaba.security.biometrics.face.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.auth.processor.FaceCaptchaProcessor;
import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.model.captcha.FaceCaptchaData;
import com.alibaba.security.biometrics.face.auth.model.captcha.FaceCaptchaState;
import com.alibaba.security.biometrics.face.auth.service.captcha.FaceCaptchaService;
import com.alibaba.security.biometrics.face.auth.service.enviroment.Inspector;
import com.alibaba.security.biometrics.face.auth.service.enviroment.InspectorImpl;
import com.alibaba.security.biometrics.face.auth.service.media.IMediaService;
import com.alibaba.security.biometrics.face.auth.service.media.MediaService;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.face.auth.widget.CircleMaskFrameLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.Random;

/**
 * 人脸校验的拍照界面（圆形预览）
 */
public class FaceCaptchaActivity extends FaceBaseActivity implements
    FaceCaptchaService.FaceCaptchaServiceCallback {

    /**
     * 显示提示文字
     */
    protected TextView titleTextView;

    /**
     *  顶部logo图片
     */
    protected ImageView logoImageView;
    /**
     * 扫描蓝线动画
     */
    protected ImageView scanLineImageView;

    /**
     * 蓝色扫描框
     */
    protected ImageView blueScanRectImageView;

    /**
     * 绿色扫描框
     */
    protected ImageView greenScanRectImageView;

    /**
     * 媒体Service
     */
    protected IMediaService mediaService;

    /**
     * 执行一系列认证动作并返回结果
     */
    protected FaceCaptchaService faceCaptchaService;

    /**
     * 控制认证动作和一些界面相关信息的model
     */
    protected FaceCaptchaState faceCaptchaState;

    /**
     * 包括本次认证操作的请求参数和返回结果
     */
    protected FaceCaptchaData faceCaptchaData;

    /**
     * top:180/1280
     * title:380/1280
     */
    protected RelativeLayout authPreviewRelativeLayout;

    /**
     * 显示区域相对预览画面的比例
     */
    protected float displayRectRatio = 0.8f;

    /**
     * 实现显示CameraSurfaceView和添加遮罩层的容器
     */
    protected CircleMaskFrameLayout circleMaskFrameLayout;

    /**
     * 实现camera的打开和实时预览等功能
     */
    protected CameraSurfaceView cameraSurfaceView;

    /**
     * 处理接口入参和返回等功能
     */
    protected FaceCaptchaProcessor processor;

    /**
     * 上一次提示，便于控制重复提示的次数
     */
    private int titleTextViewLastResID;

    /**
     * 扫描动画
     */
    private Animation scanAnitamtion;

    /**
     * 提示动画
     */
    private Animation animAlphaRepeater;

    /**
     * 上一次预览随机位移的比例
     */
    protected static float lastRandomRatio = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole capture, so the screen does not dim while the user
        // holds still in front of the camera.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.face_auth_activity);
        mediaService = new MediaService(this);

        initTitleBar();

        authPreviewRelativeLayout = (RelativeLayout) findViewById(R.id.face_auth_preview_layout);
        titleTextView = (TextView) findViewById(R.id.face_captcha_title_textview);
        logoImageView = (ImageView) findViewById(R.id.face_logo);
        scanLineImageView = (ImageView) findViewById(R.id.face_auth_scan_line);
        blueScanRectImageView = (ImageView) findViewById(R.id.face_auth_scan_rect_blue);
        greenScanRectImageView = (ImageView) findViewById(R.id.face_auth_scan_rect_green);
        faceCaptchaData = new FaceCaptchaData();
        if (getIntent().getExtras() != null) {
            // Intent extras go in first; the auth params added next overwrite any equal keys, and
            // SDK_TYPE is written last so neither source can change it.
            faceCaptchaData.getReqeust().putAll(getIntent().getExtras());
        }

        if (authContext != null) {
            faceCaptchaData.getReqeust().putAll(authContext.getAuthParams()); // 记录接口入参
        }
        faceCaptchaData.getReqeust().putInt("SDK_TYPE", 1); // 用于判断类型

        faceCaptchaState = new FaceCaptchaState();
        // The service is given the same data and state objects the activity holds, so the phase
        // checked in onResume and onKeyDown reflects the service's progress.
        faceCaptchaService = new FaceCaptchaService(this, faceCaptchaData,
            faceCaptchaState);
        // The callback is registered before the surface listener exists, so no preview frame can
        // reach the service without a receiver for its results.
        faceCaptchaService.setCallback(this);
        circleMaskFrameLayout = (CircleMaskFrameLayout) findViewById(
            R.id.face_circle_mask_framelayout);
        cameraSurfaceView = (CameraSurfaceView) findViewById(
            R.id.face_circle_surfaceview);
        cameraSurfaceView.setSurfaceViewListener(
            new CameraSurfaceView.Listener() {
                @Override
                public void surfaceCreated() { // surface已建立
                }

                @Override
                public void surfaceChanged() {
                    LogUtil.d("=surfaceChanged");
                }

                @Override
                public void surfaceDestroyed() {
                    if (faceCaptchaService != null) {
                        // Stops detection when the surface goes away, so the service does not keep
                        // running after the preview is gone.
                        faceCaptchaService.stopCaptcha();
                    }
                }

                @Override
                public void onSurfaceError(int code) {
                }

                @Override
                public void onStartPreviewed() {
                    LogUtil.d("=surfaceChanged");
                    // Layout is done here rather than in onCreate because fitInView needs a
                    // positive preview size from CameraMgr and the mask's laid-out width.
                    fitInView();
                    // 记录设备方向和预览尺寸
                    adaptDevice();

                    // Blue frame shown and green hidden for the scanning state; onSuccess swaps
                    // the two.
                    blueScanRectImageView.setVisibility(View.VISIBLE);
                    greenScanRectImageView.setVisibility(View.INVISIBLE);
                    titleTextView.setTextColor(getResources().getColor(R.color.faceCaptchaTip));
                }

                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (faceCaptchaService != null) {
                        // Every preview frame is passed on to the service together with the camera
                        // it came from.
                        faceCaptchaService.doDetect(data, camera);
                    }
                }

            });

        animAlphaRepeater = AnimationUtils.loadAnimation(this,
            R.anim.anim_face_alpha_repeater);
        // onMessage plays this alpha animation on the prompt each time the prompt text changes.
        animAlphaRepeater.setRepeatCount(2);
        // The scan-line animation is loaded here but only started in fitInView, once preview has
        // begun.
        scanAnitamtion = AnimationUtils
            .loadAnimation(this, R.anim.anim_face_scan_line_trans);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The environment check runs on every resume, not only the first.
        Inspector inspector = new InspectorImpl(this);
        // authContext may be null, as in onCreate; empty params are checked in that case.
        if (!inspector.checkEnvironment(
            authContext != null ? authContext.getAuthParams() : new Bundle())) {
            int errorCode = inspector.getErrorCode();
            // Sends the inspector's error code with the current response and exits; the return
            // means the start dialog is never shown in this case.
            sendResponseError(errorCode, faceCaptchaData.getResponse());
            safeExit();
            return;
        }
        // Only the M040 model, and only before the finish phase, gets its preview surface made
        // visible again here.
        if ((faceCaptchaState.getCurrentPhase() < FaceCaptchaState.PHASE_FINISH)
            && "M040".equals(Build.MODEL)) {
            // M040机型需要在此重新显示预览
            cameraSurfaceView.setVisibility(View.VISIBLE);
        }

        // Shown on every resume that passes the check, so coming back from the background asks for
        // confirmation again.
        showDialog();

    }

    /**
     * 弹框，确认后开始认证，取消则退出
     */
    protected void showDialog() {
        String title = getResources().getString(R.string.face_detect_auth_begin_title);
        String msg = getResources().getString(R.string.face_detect_auth_begin_text);
        String negativeText = getResources().getString(
            R.string.face_detect_auth_begin_cancel);
        String positiveText = getResources().getString(
            R.string.face_detect_auth_begin_ok);
        DialogInterface.OnClickListener pListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirming starts the captcha; frames then flow from onPreviewFrame into the
                // running service.
                if (faceCaptchaService != null) {
                    faceCaptchaService.startCaptcha();
                } else {
                    safeExit();
                }
            }
        };
        DialogInterface.OnClickListener nListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                safeExit();
            }
        };
        alert(-1, title, msg, positiveText, pListener, negativeText, nListener,
            false);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(
            R.id.face_nav_title_bar_back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button in the title bar reports error code 159 with the current
                // response and then closes the screen.
                sendResponseError(
                    159,
                    faceCaptchaData.getResponse());
                safeExit();
            }
        });

        Button soundButton = (Button) findViewById(
            R.id.face_nav_title_bar_sound_button);
        // Relies on mediaService having been created already, which onCreate does just before
        // calling initTitleBar.
        if (!mediaService.isMute()) {
            soundButton.setBackgroundResource(R.drawable.face_top_sound_on);
        } else {
            soundButton.setBackgroundResource(R.drawable.face_top_sound_off);
        }
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof Button) {
                    Button soundButton = (Button) v;
                    // Mute state is read from mediaService on each click, so the icon always
                    // follows the service rather than a cached flag.
                    if (mediaService.isMute()) {
                        mediaService.setMute(false);
                        soundButton.setBackgroundResource(
                            R.drawable.face_top_sound_on);
                    } else {
                        mediaService.setMute(true);
                        soundButton.setBackgroundResource(R.drawable.face_top_sound_off);
                    }
                }
            }
        });
    }

    /**
     * 记录设备旋转角度和预览尺寸
     */
    private void adaptDevice() {
        // The angle and preview size go into the same request bundle the service was given, and
        // are written once preview has started and the size is known.
        int angle = DisplayUtil.getRotationAngle();
        faceCaptchaData.getReqeust().putInt("K_ANGLE", angle);
        faceCaptchaData.getReqeust().putInt("K_PREVIEW_WIDTH",
            CameraMgr.getInstance().getPreviewWidth());
        faceCaptchaData.getReqeust().putInt("K_PREVIEW_HEIGHT",
            CameraMgr.getInstance().getPreviewHeight());
    }

    /**
     * 根据实际比例调整预览画幅
     */
    private void fitInView() {
        LogUtil.d("==fitInView");
        // Returns without touching any layout when a view is missing or the preview width is not
        // yet positive.
        if (circleMaskFrameLayout == null || (cameraSurfaceView == null)
            || (CameraMgr.getInstance() == null)
            || (CameraMgr.getInstance().getPreviewWidth() <= 0)) {
            return;
        }
        // 全屏宽高
        Display display = ((WindowManager) this.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        LogUtil.d("screen, w=" + display.getWidth() + ",h=" + display.getHeight());

        int DemoHeight = 1280;

        int screenWidth, screenHeight;
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        RelativeLayout.LayoutParams authPreviewLayoutParam = (RelativeLayout.LayoutParams)
            authPreviewRelativeLayout.getLayoutParams();
        // Margins scale from a 1280-pixel reference height, multiplying before dividing in
        // integers; for example, a 1920-pixel-high screen gives 1920*180/1280 = 270 here and
        // 1920*380/1280 = 570 for the title.
        authPreviewLayoutParam.topMargin = screenHeight * 180 / DemoHeight;
        authPreviewRelativeLayout.setLayoutParams(authPreviewLayoutParam);

        RelativeLayout.LayoutParams titleTextViewParam = (RelativeLayout.LayoutParams)
            titleTextView.getLayoutParams();
        titleTextViewParam.topMargin = screenHeight * 380 / DemoHeight;
        titleTextView.setLayoutParams(titleTextViewParam);
        scanLineImageView.startAnimation(scanAnitamtion);

        // 计算预览画幅
        LogUtil.d("circleMaskFrameLayout, w=" + circleMaskFrameLayout.getWidth()
            + ",h=" + circleMaskFrameLayout.getHeight() + ",topMargin="
            + circleMaskFrameLayout.getTop() + ",leftMargin="
            + circleMaskFrameLayout.getBottom());
        // Width and height are swapped, treating the preview as portrait; for example, a 640x480
        // camera preview gives previewW 480 and previewH 640.
        int previewW = CameraMgr.getInstance().getPreviewHeight();
        int previewH = CameraMgr.getInstance().getPreviewWidth();
        int W = circleMaskFrameLayout.getWidth();
        FrameLayout.LayoutParams cameraSurfaceViewParam =
            (FrameLayout.LayoutParams) cameraSurfaceView.getLayoutParams();
        // The surface is made larger than the mask so only the central share, displayRectRatio,
        // shows through; with a mask width of 400 the width is 400/0.8 = 500, and the height keeps
        // the preview aspect, 500*640/480 = 666.
        cameraSurfaceViewParam.width = (int) (W / displayRectRatio);
        cameraSurfaceViewParam.height = cameraSurfaceViewParam.width * previewH
            / previewW;

        // 实现随机滚动
        int margin = (int) (((1 - displayRectRatio) * cameraSurfaceViewParam.width / 2.0f)
            + 0.5f);
        cameraSurfaceViewParam.leftMargin = -1 * margin;
        int minTop = -1 * margin;
        // Vertical shift range, from -margin down to where the surface's lower edge is margin
        // below the mask; with height 666, mask 400 and margin 50, minTop is -50 and maxTop is
        // -216.
        int maxTop = -1 * (cameraSurfaceViewParam.height - W - margin);
        Random random = new Random();
        float randomRadio = random.nextFloat();
        // lastRandomRatio is static, so it carries over between activity instances. Its start
        // value of -1 makes the first draw accepted at once. Once all 50 tries fall within 0.45 of
        // it, the last value drawn is used unchecked and lastRandomRatio is left unchanged.
        for (int i = 0; i < 50; i++) { // 尽量保证与上次的随机比例相差至少0.45
            if (Math.abs(randomRadio - lastRandomRatio) < 0.45f) {
                randomRadio = random.nextFloat();
            } else {
                lastRandomRatio = randomRadio;
                break;
            }
        }
        LogUtil.d("randomRadio=" + randomRadio);
        // Maps the ratio onto the range; with ratio 0.5, (int)(-166*0.5) + -50 = -133.
        int top = (int) ((maxTop - minTop) * randomRadio) + minTop;
        cameraSurfaceViewParam.topMargin = top;
        cameraSurfaceView.setLayoutParams(cameraSurfaceViewParam);
        LogUtil.d("cameraSurfaceViewParam, w=" + cameraSurfaceViewParam.width
            + ",h=" + cameraSurfaceViewParam.height + ",topMargin="
            + cameraSurfaceViewParam.topMargin + ",leftMargin="
            + cameraSurfaceViewParam.leftMargin);

        Rect displayRect = new Rect();
        // The same ratio places a square inside the preview frame; with previewW 480, displayWidth
        // is 384 and displayMargin 48, so left 48 and right 432, and with previewH 640
        // displayMaxTop is 208, giving top (int)(160*0.5)+48 = 128 for ratio 0.5.
        int displayWidth = (int) ((previewW * displayRectRatio) + 0.5f);
        int displayMargin = (previewW - displayWidth) / 2;
        int displayMinTop = displayMargin;
        int displayMaxTop = previewH - displayWidth - displayMargin;
        displayRect.left = displayMargin;
        displayRect.right = previewW - displayRect.left;
        displayRect.top = (int) ((displayMaxTop - displayMinTop) * randomRadio)
            + displayMinTop;
        // Bottom is top plus width, so the region is square: 128 + 384 = 512 in the example.
        displayRect.bottom = displayRect.top + displayRect.width(); // 正方形区域

        LogUtil.d("displayRect=" + displayRect);
        // The service gets this region in preview coordinates, matching the part of the shifted
        // surface visible inside the mask.
        faceCaptchaService.setDisplayRect(displayRect);
    }

    protected void safeExit() {
        if (scanLineImageView != null) {
            // Stops the repeating scan-line animation before finishing the activity.
            scanLineImageView.clearAnimation();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean forbbiden = false;
        LogUtil.i("KEYCODE" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogUtil.i("KeyEvent.KEYCODE_BACK");
                forbbiden = true;
                break;
            default:
                break;
        }
        // Back is swallowed only once the phase equals PHASE_FINISH; in every other phase the key,
        // and every other key, goes to the superclass.
        if (forbbiden && (faceCaptchaState.getCurrentPhase() ==
            FaceCaptchaState.PHASE_FINISH)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(FaceCaptchaData faceCaptchaData) {
        // Switches the scan frame from blue to green and shows the pass text before the response
        // is sent and the screen closes.
        greenScanRectImageView.setVisibility(View.VISIBLE);
        blueScanRectImageView.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.face_detect_auth_pass);
        titleTextView.setTextColor(
            getResources().getColor(R.color.faceCaptchaTipSuccess));
        if (mediaService != null) {
            mediaService.play(R.raw.face_ding);
        }
        sendResponseSuccess(faceCaptchaData.getResponse()); // 返回成功结果
        safeExit();
    }

    @Override
    public void onFailed(int error, FaceCaptchaData faceCaptchaData) {
        LogUtil.e("onFailed:" + error);
        // The service's error is translated by FaceDetect.toResultCode, so only the codes that
        // method lists are changed before the response is sent.
        sendResponseError(FaceDetect.toResultCode(error),
            faceCaptchaData.getResponse());
        safeExit();
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onMessage(int messageID) {
        int textResouceID = -1;
        // Only 1007, 1008 and 1002, the values of FaceDetect's too-close, too-far and
        // not-in-screen constants, have prompts; any other ID leaves textResouceID at -1 and
        // nothing changes.
        if (messageID == 1007) {
            textResouceID = R.string.face_detect_toast_too_close;
        } else if (messageID == 1008) {
            textResouceID = R.string.face_detect_toast_too_far;
        }

        // 提示人脸向中心靠拢
        if (messageID == 1002) {
            textResouceID = R.string.face_detect_action_movein_circle;
        }

        // A prompt equal to the last one shown is skipped, so a repeated message does not restart
        // the animation until a different prompt has appeared in between.
        if (textResouceID > 0 && titleTextViewLastResID != textResouceID) {
            titleTextViewLastResID = textResouceID;
            titleTextView.setText(textResouceID);
            titleTextView.startAnimation(animAlphaRepeater); // 两次动画
        }
    }

}
