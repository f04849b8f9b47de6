package com.alibaba.security.biometrics.face.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.common.LocalBroadcastManager;
import com.alibaba.security.biometrics.face.auth.model.FaceLivenessService;
import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.result.Mine;
import com.alibaba.security.biometrics.face.auth.service.enviroment.Inspector;
import com.alibaba.security.biometrics.face.auth.service.enviroment.InspectorImpl;
import com.alibaba.security.biometrics.face.auth.service.media.IMediaService;
import com.alibaba.security.biometrics.face.auth.service.media.MediaService;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.GyroUtil;
import com.alibaba.security.biometrics.face.auth.util.StringUtil;
import com.alibaba.security.biometrics.face.auth.view.LivenessDetectActionLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen liveness check screen. Detection moves through phases held in FaceContext's face
 * state: below 3 the user positions the face, 3 and 4 run the action steps, and 5 means a result
 * has been sent. Every exit goes through sendResponse, which always ends with finish().
 */
public class FaceLivenessActivity extends FaceBaseActivity implements DialogInterface.OnClickListener,
        IFaceAuthContext {

    protected FaceLivenessService faceLivenessService;
    protected LivenessDetectActionLayout livenessDetectActionLayout;
    protected RelativeLayout faceNavDialogLayout;
    protected Button faceNavButton;
    protected ImageView faceNavPhoneImageView;
    protected ImageView faceNavMaskImageView;
    protected ImageView faceNavShapImageView;
    protected ImageView faceNavPeopleImageView;
    protected ImageView faceNavIconOkImageView;
    protected TextView faceNavTextView;
    protected String gyroDataString;
    protected Animation navMoveinAnimation;
    protected long sensorBeginTime;
    protected boolean delayAlerting;
    protected Timer navDialogTimer = null;
    protected int navCountDown = 0;

    private AudioManager audioManager;
    private SoundBroadCastReceiver mSoundBroadCastReceiver;
    private IMediaService mMediaService;
    private boolean alertDialogIsOn = false;
    private boolean isBeInterrupted = false;
    private boolean isMuted;
    private long mEntryTime;
    private SensorManager mSensorManager;
    private Sensor mAcceSensor;
    private Sensor mGyroSensor;
    private boolean detectIsWorking = false;
    LocalBroadcastManager mLocalBroadcastManager;
    private SampleBroadCastReceiver mSampleBroadCastReceiver;
    private boolean isAngleReady = true;
    private Inspector mInspector;
    private long mStartDetectTime;
    private double mAngleZ = 0;

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity. Timer
     * and detector callbacks post UI work through it.
     */
    Handler mMainHandler = new Handler() {};

    /**
     * Detector callbacks. detectIsWorking is true only between onStart and the next stop, pause,
     * completion or alert, and it gates which tips are shown.
     */
    FaceLivenessService.FaceLivenessListener mWorkListener = new FaceLivenessService.FaceLivenessListener() {

        @Override
        public void onStart() {
            livenessDetectActionLayout.reset();
            livenessDetectActionLayout.showActionInIndicator(0);
            detectIsWorking = true;
        }

        @Override
        public void onActionStart(LivenessDetector.DetectType detectType, int stepIndex, int detectStepCount) {
            if (detectType != LivenessDetector.DetectType.AIMLESS) {
                livenessDetectActionLayout.showAction(detectType);
            }
            LogUtil.i("DetectStep start:" + FaceContext.i().getCurrentActionIndex() + "  " + stepIndex + "/" + detectStepCount);
        }

        @Override
        public void onActionStop(LivenessDetector.DetectType detectType, int stepIndex, int detectStepCount) {
            LogUtil.i("DetectStep stop:" + FaceContext.i().getCurrentActionIndex());
            // stepIndex equals detectStepCount only on the last step, so the end page is shown once, after
            // the final action.
            if (stepIndex == detectStepCount) {
                livenessDetectActionLayout.showEndPage();
            }
            // AIMLESS steps neither show an action nor move the step indicator.
            if (detectType != LivenessDetector.DetectType.AIMLESS) {
                detectIsWorking = false;
                livenessDetectActionLayout.showActionInIndicator(FaceContext.i().getCurrentActionStep() + 1);
            }
        }

        @Override
        public void onDetectError(int errorCode) {
            LogUtil.d("onDetectError＝" + errorCode);
            // For 1012 the dialog appears after a random delay of 2000 to 5000 ms, since
            // Math.random() is in [0,1). delayAlerting keeps a second 1012 during that wait from
            // queuing another dialog.
            if (errorCode == 1012) {
                if (!delayAlerting) {
                    delayAlerting = true;
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("FaceDetect.ERROR_TOUCH_TOO_MUCH_MINE");
                            showAlertDialog(1012);
                            delayAlerting = false;
                        }
                    }, (long) (Math.random() * 3000D + 2000D));
                }
            } else if (errorCode == 1024) {
                // For 1024 no dialog is shown: the attempt is recorded and the screen exits with
                // 162.
                Bundle bundle = new Bundle();
                // retry_tt is tryTimes minus one, so a first attempt with tryTimes 1 records 0.
                bundle.putInt("retry_tt", FaceContext.i().getTryTimes() - 1);
                RecordService.i().record("10012", bundle);
                sendResponse(162);
            } else {
                showAlertDialog(errorCode);
            }
        }

        @Override
        public void onDetectCompleted(LivenessResult result) {
            LogUtil.i("DetectStep complete:" + FaceContext.i().getCurrentActionIndex());
            detectIsWorking = false;
            // Phase 5 is set before the result is sent, so onPause and the key handling after
            // finish() don't report a cancel.
            FaceContext.i().getFaceState().setCurrentPhase(5);
            try {
                Bundle bundle = new Bundle();
                bundle.putLong("img1_ts", FaceContext.i().getLivenessResult().getQi().getT());
                bundle.putInt("result", 1);
                bundle.putFloat("bri", FaceContext.i().getLivenessResult().getQi().getB());
                bundle.putFloat("mblur", FaceContext.i().getLivenessResult().getQi().getMb());
                bundle.putFloat("gblur", FaceContext.i().getLivenessResult().getQi().getGb());
                bundle.putFloat("qua", FaceContext.i().getLivenessResult().getQi().getQ());
                // The img2 to img5 timestamps are optional. Each is added only when the action and
                // image at that index exist; a single action with one image yields only img2_ts.
                if (null != FaceContext.i().getLivenessResult() && null != FaceContext.i().getLivenessResult().getAs() && FaceContext.i().getLivenessResult().getAs().size() > 0 && null != FaceContext.i().getLivenessResult().getAs().get(0).getIs() && FaceContext.i().getLivenessResult().getAs().get(0).getIs().size() > 0) {
                    bundle.putLong("img2_ts", FaceContext.i().getLivenessResult().getAs().get(0).getIs().get(0).getT());
                }
                if (null != FaceContext.i().getLivenessResult() && null != FaceContext.i().getLivenessResult().getAs() && FaceContext.i().getLivenessResult().getAs().size() > 0 && null != FaceContext.i().getLivenessResult().getAs().get(0).getIs() && FaceContext.i().getLivenessResult().getAs().get(0).getIs().size() > 1) {
                    bundle.putLong("img3_ts", FaceContext.i().getLivenessResult().getAs().get(0).getIs().get(1).getT());
                }
                if (null != FaceContext.i().getLivenessResult() && null != FaceContext.i().getLivenessResult().getAs() && FaceContext.i().getLivenessResult().getAs().size() > 1 && null != FaceContext.i().getLivenessResult().getAs().get(1).getIs() && FaceContext.i().getLivenessResult().getAs().get(1).getIs().size() > 0) {
                    bundle.putLong("img4_ts", FaceContext.i().getLivenessResult().getAs().get(1).getIs().get(0).getT());
                }
                if (null != FaceContext.i().getLivenessResult() && null != FaceContext.i().getLivenessResult().getAs() && FaceContext.i().getLivenessResult().getAs().size() > 1 && null != FaceContext.i().getLivenessResult().getAs().get(1).getIs() && FaceContext.i().getLivenessResult().getAs().get(1).getIs().size() > 1) {
                    bundle.putLong("img5_ts", FaceContext.i().getLivenessResult().getAs().get(1).getIs().get(1).getT());
                }
                bundle.putInt("retry_tt", FaceContext.i().getTryTimes() - 1);
                RecordService.i().record("10014", bundle);
                sendResponse(0);
            } catch (Throwable t) {
                t.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("msg", "FaceLivenessActivity.onDetectCompleted");
                bundle.putString("stack", RecordService.getStack(t));
                RecordService.i().record("10099", bundle);
                sendResponse(200);
            }
            LogUtil.i("quality onDetectCompleted");
        }

        @Override
        public void onTime(int delta) {
            livenessDetectActionLayout.showTime(delta);
        }

        @Override
        public void onDetectPaused(LivenessDetector.DetectType detectType, int detectCount, int total) {
            detectIsWorking = false;
        }

        @Override
        public void onDetect(FaceFrame frame) {
            // Frames are ignored while the guide overlay is visible, so detection cannot start
            // behind it.
            if (faceNavDialogLayout == null || faceNavDialogLayout.getVisibility() != View.VISIBLE) {
                doFrameDetect(frame);
            }
        }

        @Override
        public void onTip(int messageCode) {
            // 1050 changes the view only in debug builds. All other tips are shown only while an
            // action is running.
            if (messageCode == 1050) {
                if (Setting.DEBUG) {
                    livenessDetectActionLayout.showMineView(true);
                    livenessDetectActionLayout.showMineText(getMineText());
                }
            } else if (detectIsWorking) {
                showTip(messageCode);
            }
        }
    };



    /**
     * Frame检测到的处理放这里
     *
     * @param frame
     */
    private void doFrameDetect(FaceFrame frame) {
        boolean hasFace = false;
        boolean inFaceRegion = false;
        boolean isQuailtyOK = false;
        boolean needPlayMask = false;
        boolean isFirst = false;

        // Before phase 3 each frame decides whether action detection may begin. A face must be
        // found inside the face region, at a suitable device angle and with a good enough best
        // frame.
        if (FaceContext.i().getFaceState().getCurrentPhase() < 3) {
            inFaceRegion = livenessDetectActionLayout.isInFaceRegion(frame.getFacePos());
            hasFace = frame.facesDetected() > 0;
            // Once DEFAULT_DEGRADE_TIME has passed since the result's start time without a best
            // frame, the timeout best frame and its image result are used instead.
            if (FaceContext.i().getBestFrame() == null && FaceContext.i().getLivenessResult() != null) {
                if (System.currentTimeMillis() - FaceContext.i().getLivenessResult().getBt() > Setting.DEFAULT_DEGRADE_TIME && FaceContext.i().getTimeoutBestFrame() != null) {
                    LogUtil.d("setBestFrame with timeoutBestFrame");
                    FaceContext.i().setBestFrame(FaceContext.i().getTimeoutBestFrame());
                    FaceContext.i().getLivenessResult().setQi(FaceContext.i().getTimeoutImageResult());
                }
            }
            // After the same timeout the device angle check is dropped, so a tilted phone cannot
            // block the start for good.
            if (System.currentTimeMillis() - FaceContext.i().getLivenessResult().getBt() > Setting.DEFAULT_DEGRADE_TIME) {
                isAngleReady = true;
                FaceContext.i().setAngelOK(true);
            }

            // The best frame only has to exceed KEY_MIN_QUALITY minus 10. With a threshold of 50,
            // a quality above 40 passes.
            if (FaceContext.i().getBestFrame() != null && FaceContext.i().getBestFrame().getFaceQuality() > getFaceParams().getParams().getInt("KEY_MIN_QUALITY", Setting.DEFAULT_QUALITY_THRESHOLD) - 10) {
                isQuailtyOK = true;
            } else if (FaceContext.i().getBestFrame() != null) {
                LogUtil.d("bestFrame quality=" + FaceContext.i().getBestFrame().getFaceQuality() + ",b=" + FaceContext.i().getBestFrame().getDetectInfo().getBrightness());
            }

            LogUtil.d("hasFace:" + hasFace + ", inRegion:" + inFaceRegion + ",isAngelReady:" + isAngleReady + ",isQuailtyOK=" + isQuailtyOK);
            if (hasFace && inFaceRegion) {
                if (isAngleReady) {
                    if (isQuailtyOK) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", 1);
                        bundle.putInt("frm_c", FaceContext.i().getFrameCount());
                        bundle.putFloat("bri", FaceContext.i().getBestFrame().getDetectInfo().getBrightness());
                        bundle.putFloat("gblur", FaceContext.i().getBestFrame().getDetectInfo().getGaussianBlur());
                        bundle.putFloat("mblur", FaceContext.i().getBestFrame().getDetectInfo().getMotionBlur());
                        bundle.putFloat("qua", FaceContext.i().getBestFrame().getDetectInfo().getFaceQuality());
                        bundle.putInt("blink_t", FaceContext.i().getAjustBlinkTimes());
                        RecordService.i().record("10005", bundle);
                        // startDetectAction sets phase 3, so later frames take the second branch
                        // and this start runs once.
                        startDetectAction();
                        LogUtil.d("==enter liveness");
                    }
                } else {
                    // The face is placed but the phone angle is off, so only the angle tip is
                    // shown.
                    showTip(1013);
                }
                needPlayMask = false;
            } else {
                needPlayMask = true;
            }

        } else if (FaceContext.i().getFaceState().getCurrentPhase() < 5) {
            // In phases 3 and 4 the mask flashes only when the face is lost while an action is
            // running.
            hasFace = frame.facesDetected() > 0;
            if (!hasFace && detectIsWorking) {
                // Only the first loss after a start or restart is marked, and that loss delays the
                // flash by 3 s below.
                if (isFirstFaceAction) {
                    isFirstFaceAction = false;
                    isFirst = true;
                }
                needPlayMask = true;
            }
        }

        if (needPlayMask) {
            // Pending flashes are cleared first, so at most one mRunFlashThin is queued.
            mMainHandler.removeCallbacks(mRunFlashThin);
            if (isFirst) {
                livenessDetectActionLayout.stopPeopleMask();
                mMainHandler.postDelayed(mRunFlashThin, 3000);
            } else {
                mMainHandler.post(mRunFlashThin);
            }

        } else {
            livenessDetectActionLayout.stopPeopleMask();
        }
    }

    /**
     * Shows the guide overlay and starts its countdown. When the countdown ends, the guide closes
     * as if the start button were pressed.
     */
    private void showNavDialog() {
        RecordService.i().record("10001", null);
        String tt = "请本人亲自完成<br>将脸置于提示框内，并按提示做动作";

        // When KEY_USERNAME is given, the name is shown highlighted inside the guide text.
        if (authContext.getAuthParams().containsKey("KEY_USERNAME")) {
            tt = "请 <font color=\"#D1713C\">" + authContext.getAuthParams().getString("KEY_USERNAME") + "</font> 本人亲自完成<br>将脸置于提示框内，并按提示做动作";
        }

        faceNavTextView.setText(Html.fromHtml(tt));

        // The shape is red while the figure moves in, then turns blue with the OK icon once the
        // animation ends.
        navMoveinAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                faceNavShapImageView.setBackgroundResource(R.drawable.face_nav_shape_red);
                faceNavIconOkImageView.setVisibility(ImageView.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                faceNavIconOkImageView.setVisibility(ImageView.VISIBLE);
                faceNavShapImageView.setBackgroundResource(R.drawable.face_nav_shape_blue);
            }
        });
        faceNavPeopleImageView.setVisibility(ImageView.VISIBLE);
        faceNavPeopleImageView.startAnimation(navMoveinAnimation);

        faceNavDialogLayout.setVisibility(ImageView.VISIBLE);

        // Any earlier timer is cancelled so that only one countdown runs.
        if (navDialogTimer != null) {
            navDialogTimer.cancel();
        }
        navDialogTimer = new Timer();
        // The timer fires at once and then every second. Starting at DEFAULT_NAV_DIALOG_TIMEOUT +
        // 1 makes the first tick show the full timeout. With a timeout of 5 the button reads 5, 4,
        // 3, 2, 1, and the tick at 5 s reaches 0 and starts detection.
        navCountDown = Setting.DEFAULT_NAV_DIALOG_TIMEOUT + 1;
        navDialogTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // navButtonClick sets navCountDown to 0, so a tick that was already due after a
                // click only stops the timer.
                if (navCountDown == 0) {
                    if (navDialogTimer != null) {
                        navDialogTimer.cancel();
                        navDialogTimer = null;
                    }
                    return;
                }
                navCountDown--;
                LogUtil.d("navCountDown-- :" + navCountDown);
                if (navCountDown <= 0) {
                    LogUtil.d("navCountDown<=0");
                    navButtonClick();
                } else {
                    // A TimerTask runs on the timer's own thread, so the button text is changed
                    // through the main handler.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            faceNavButton.setText("开始(" + navCountDown + ")");
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Binds the guide views, scales them to the screen and keeps the guide hidden until
     * showNavDialog.
     */
    private void initNavDialog() {
        faceNavDialogLayout = (RelativeLayout) findViewById(R.id.face_nav_dialog_layout);
        faceNavTextView = (TextView) findViewById(R.id.face_nav_dialog_text);
        faceNavButton = (Button) findViewById(R.id.face_nav_dialog_button);
        faceNavPhoneImageView = (ImageView) findViewById(R.id.face_nav_dialog_phone);
        faceNavMaskImageView = (ImageView) findViewById(R.id.face_nav_dialog_mask);
        faceNavShapImageView = (ImageView) findViewById(R.id.face_nav_dialog_shape);
        faceNavPeopleImageView = (ImageView) findViewById(R.id.face_nav_dialog_people);
        faceNavIconOkImageView = (ImageView) findViewById(R.id.face_nav_dialog_icon_ok);
        navMoveinAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_face_nav_movein);

        // Must run after the views are found and before the guide is shown.
        fitNavDialogInScreen();

        faceNavDialogLayout.setVisibility(RelativeLayout.INVISIBLE);
        faceNavButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtil.d("faceNavButton onClick");
                navButtonClick();
            }
        });

    }

    /**
     * Closes the guide and starts face detection with a fresh try count. It is called both from
     * the button and from the countdown timer.
     */
    protected void navButtonClick() {
        LogUtil.d("navButtonClick");
        // Zeroed before the timer is cancelled, so a countdown tick already running returns
        // without calling here again.
        navCountDown = 0;
        if (navDialogTimer != null) {
            navDialogTimer.cancel();
            navDialogTimer = null;
        }
        // Hiding goes through the main handler because this can run on the timer thread.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                faceNavDialogLayout.setVisibility(RelativeLayout.INVISIBLE);

            }
        }, 50);
        RecordService.i().record("10002", null);
        FaceContext.i().setTryTimes(0);
        faceLivenessService.startFaceDetect();
    }

    /**
     * Scales the guide's sizes, margins and text sizes by screenHeight / 1334, starting from their
     * current values. Multiplying before the integer division keeps precision: a height of 200 on
     * a 1920-pixel screen becomes 200 * 1920 / 1334 = 287. Because it scales the current values,
     * it must run only once per set of views.
     */
    private void fitNavDialogInScreen() {
        Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getWidth();
        int screenHeight = display.getHeight();
        RelativeLayout.LayoutParams layoutParams;

        layoutParams = (RelativeLayout.LayoutParams) faceNavDialogLayout.getLayoutParams();
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        faceNavDialogLayout.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) faceNavTextView.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavTextView.setLayoutParams(layoutParams);
        // Pixels match getTextSize, since that also returns pixels.
        faceNavTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, faceNavTextView.getTextSize() * screenHeight / 1334);

        layoutParams = (RelativeLayout.LayoutParams) faceNavButton.getLayoutParams();
        layoutParams.bottomMargin = layoutParams.bottomMargin * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavButton.setLayoutParams(layoutParams);
        faceNavButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, faceNavButton.getTextSize() * screenHeight / 1334);

        layoutParams = (RelativeLayout.LayoutParams) faceNavPhoneImageView.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavPhoneImageView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) faceNavMaskImageView.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavMaskImageView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) faceNavShapImageView.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavShapImageView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) faceNavPeopleImageView.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavPeopleImageView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) faceNavIconOkImageView.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin * screenHeight / 1334;
        layoutParams.leftMargin = layoutParams.leftMargin * screenHeight / 1334;
        layoutParams.width = layoutParams.width * screenHeight / 1334;
        layoutParams.height = layoutParams.height * screenHeight / 1334;
        faceNavIconOkImageView.setLayoutParams(layoutParams);
    }




    /**
     * Debug text that counts mines by their getMt value. Returns "" when there is no current
     * action result or no mine list.
     */
    protected String getMineText() {
        if (FaceContext.i().getCurrentActionResult() == null || FaceContext.i().getCurrentActionResult().getMs() == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("雷 ");
        int actionCount = 0;
        int notVideoCount = 0;
        int unknownCount = 0;

        int colorCout = 0;
        int others = 0;

        for (int i = 0; i < FaceContext.i().getCurrentActionResult().getMs().size(); i++) {
            Mine mine = FaceContext.i().getCurrentActionResult().getMs().get(i);
            if (mine.getMt() == 0) {
                actionCount++;
            } else if (mine.getMt() == 1) {
                notVideoCount++;
            } else if (mine.getMt() == -1) {
                unknownCount++;
            } else if (mine.getMt() == 4) {
                colorCout++;
            } else {
                others++;
            }

        }
        if (actionCount > 0) {
            sb.append("动作错误:" + actionCount + "  ");
        }
        if (notVideoCount > 0) {
            sb.append("不连续:" + notVideoCount + "  ");
        }
        if (colorCout > 0) {
            sb.append("颜色错误:" + colorCout + "  ");
        }
        if (others > 0) {
            sb.append("其他:" + others + "  ");
        }
        if (unknownCount > 0) {
            sb.append("未知:" + unknownCount + "  ");
        }

        return sb.toString();

    }

    private boolean isTipOn = false;


    /**
     * Shows at most one tip every 2 s. Tips that arrive within that window are dropped, not
     * queued.
     */
    protected void showTip(int tipType) {
        if (isTipOn) {
            return;
        }
        isTipOn = true;

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTipOn = false;
            }
        }, 2000L);

        String tipMessage = "";
        int iconResouce = R.drawable.face_hint_light;

        switch (tipType) {
            case 1001:
                tipMessage = getResources().getString(R.string.face_detect_toast_too_dark);
                iconResouce = R.drawable.face_dialog_hint_enough_light;
                break;
            case 1002:
                iconResouce = R.drawable.face_dialog_hint_eye_look_right;
                if (detectIsWorking) {
                    tipMessage = getResources().getString(R.string.face_detect_toast_not_in_screen);
                }
                break;
            case 1008:
                tipMessage = getResources().getString(R.string.face_detect_toast_too_far);
                break;

            case 1007:
                tipMessage = getResources().getString(R.string.face_detect_toast_too_close);
                break;

            case 1004:
                tipMessage = getResources().getString(R.string.face_detect_toast_too_shake);
                break;
            case 1006:
                tipMessage = getResources().getString(R.string.face_detect_toast_no_dectect_action);
                iconResouce = R.drawable.face_dialog_hint_action_too_fast;
                break;
            case 1013:
                iconResouce = R.drawable.face_dialog_hint_eye_look_right;
                tipMessage = getResources().getString(R.string.face_detect_toast_pitch_angle_not_suitable);
                break;
            default:
                break;
        }

        // Codes without a message (1002 outside an action, or unknown codes) are neither recorded
        // nor shown, but they still start the 2 s window.
        if (!StringUtil.isNullorEmpty(tipMessage)) {
            Bundle bundle = new Bundle();
            bundle.putString("hint_c", tipMessage);
            RecordService.i().record("10007", bundle);
            livenessDetectActionLayout.showActionTip(iconResouce, tipMessage, 1000);
        }

    }

    /**
     * Stops detection and shows the dialog for a code. Only one dialog is shown at a time:
     * alertDialogIsOn stays set until onClick handles a button. The dialog type chosen here
     * decides what each button does in pressAlertButton.
     */
    protected void showAlertDialog(int tipType) {
        LogUtil.d("showAlertDialog:" + tipType);
        if (alertDialogIsOn) {
            return;
        }
        alertDialogIsOn = true;
        String alertDialogMessage = "";
        String alertDialogTitle = "";
        String positive_text = null;
        String cancel_text = null;
        // 10004 is the default type. Cases that don't set a type (1012, 1051, 10004) therefore get
        // the retry-or-exit handling of 10004.
        int dialogType = DIALOG_INTERRUPT_INDEX;
        boolean isResultPage = false;

        // Detection is stopped before any dialog, so no actions or tips continue behind it.
        detectIsWorking = false;
        faceLivenessService.stopDetect();
        livenessDetectActionLayout.stopPeopleMask();

        switch (tipType) {

            case 102:
            case 1014:
            case 1015:
                alertDialogTitle = getResources().getString(R.string.face_detect_camera_no_permission_title);
                alertDialogMessage = getResources().getString(R.string.face_detect_camera_open_permission_text);
                cancel_text = getResources().getString(R.string.face_detect_alert_dialog_msg_exit_text);
                positive_text = getResources().getString(R.string.face_detect_alert_dialog_msg_ok_text);
                dialogType = DIALOG_CAMERA_NO_PERMISSION_INDEX;
                break;
            case 103:
            case 1016:
                alertDialogTitle = getResources().getString(R.string.face_detect_camera_configuration_nofront_title);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_ok);
                dialogType = DIALOG_CAMERA_CONFIGURATION_NOFRONT_INDEX;
                break;
            case 154:
            case 1017:
                alertDialogTitle = getResources().getString(R.string.face_detect_camera_configuration_cpu_low_title);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_ok);
                dialogType = DIALOG_CAMERA_CONFIGURATION_CPU_LOW_INDEX;
                break;
            case 1012:
                alertDialogTitle = getResources().getString(R.string.face_detect_dialog_too_much_error);
                if (Setting.DEBUG && Setting.SHOW_ERROR_ONDIALOG) {
                    if (FaceContext.i().getLastDetectFailedType() == LivenessDetector.DetectFailedType.ACTIONBLEND.getValue()) {
                        alertDialogTitle = alertDialogTitle + "(" + FaceContext.i().getLastDetectFailedType() + ":动作错误)";
                    } else if (FaceContext.i().getLastDetectFailedType() == LivenessDetector.DetectFailedType.NOTVIDEO.getValue()) {
                        alertDialogTitle = alertDialogTitle + "(" + FaceContext.i().getLastDetectFailedType() + ":连续性错误)";
                    } else if (FaceContext.i().getLastDetectFailedType() == LivenessDetector.DetectFailedType.NOTLIVE.getValue()) {
                        alertDialogTitle = alertDialogTitle + "(" + FaceContext.i().getLastDetectFailedType() + ":非活体错误)";
                    } else {
                        alertDialogTitle = alertDialogTitle + "(" + FaceContext.i().getLastDetectFailedType() + ")";
                    }

                }
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_retry);
                isResultPage = true;
                break;
            case 1003:
                alertDialogTitle = getResources().getString(R.string.face_detect_dialog_timeout_error);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_sure);
                dialogType = DIALOG_TIMEOUT_INDEX;
                isResultPage = true;
                break;
            case 1051:
            case 10004:
                alertDialogTitle = getResources().getString(R.string.face_detect_dialog_interrupt_error);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_sure);
                break;
            case 1009:
                alertDialogTitle = getResources().getString(R.string.face_detect_dialog_algorithm_init_error);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_ok);
                dialogType = DIALOG_ALGORITHM_INIT_FAIL_INDEX;
                break;
            case 1005:
                alertDialogTitle = getResources().getString(R.string.face_detect_dialog_quality_not_enough_error);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_retry);
                dialogType = DIALOG_QUALITY_NO_STANDARD_INDEX;
                isResultPage = true;
                break;
            case 10007:
                alertDialogTitle = getResources().getString(R.string.face_detect_dialog_network_error);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_reupload);
                dialogType = DIALOG_NETWORK_TIMEOUT_INDEX;
                break;
            case 10020:
                alertDialogTitle = getResources().getString(R.string.face_detect_windows_close);
                cancel_text = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positive_text = getResources().getString(R.string.face_detect_dialog_btn_sure);

                dialogType = DIALOG_WINDOW_CLOSE_INDEX;
                break;
            default:
                dialogType = 0;
                break;
        }

        if (!StringUtil.isNullorEmpty(alertDialogTitle)) {
            // Result-page dialogs use the icon layout, which takes no message text.
            if (isResultPage) {
                iconAlert(dialogType, alertDialogTitle, positive_text, this, cancel_text, this, false);
            } else {
                alert(dialogType, alertDialogTitle, alertDialogMessage, positive_text, this, cancel_text, this, false);
            }
        }
    }

    /**
     * BUTTON1 is the positive button and BUTTON2 the negative one. Any failure while handling a
     * press ends the screen with 200.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            int type = getDialogTypeIndex();
            // Cleared before the press is handled, so a restart can show a new dialog.
            alertDialogIsOn = false;
            switch (which) {

                case DialogInterface.BUTTON1:// 按钮1
                    pressAlertButton(type, true);
                    break;
                case DialogInterface.BUTTON2:// 按钮2
                    pressAlertButton(type, false);
                    break;
                case DialogInterface.BUTTON_NEUTRAL:// 中立按钮
                    break;
            }
        } catch (Throwable t) {
            LogUtil.e("onclick:" + t.getMessage());
            t.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("msg", "AuthContext.process");
            bundle.putString("stack", RecordService.getStack(t));
            RecordService.i().record("10099", bundle);
            sendResponse(200);
        }
    }

    /**
     * Reports the result, records it and always finishes the activity, even if reporting throws.
     * Code 0 is success (callback type 1). Any other code is a failure (type 2), carried in
     * K_CALLBACK_ERRORCODE.
     */
    protected void sendResponse(int code) {
        try {
            Bundle bundle = new Bundle();
            if (code == 0) {// 成功
                bundle.putInt("K_CALLBACK_TYPE", 1);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("succ", 1);
                bundle1.putInt("reason", code);
                bundle1.putInt("retry_tt", FaceContext.i().getTryTimes() - 1);
                RecordService.i().record("10031", bundle1);
            } else {// 失败
                bundle.putInt("K_CALLBACK_TYPE", 2);
                bundle.putInt("K_CALLBACK_ERRORCODE", code);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("succ", 0);
                bundle1.putInt("reason", code);
                bundle1.putInt("retry_tt", FaceContext.i().getTryTimes() - 1);
                RecordService.i().record("10031", bundle1);
            }
            long time = System.currentTimeMillis();
            // The end time and result code are written into the result before it is serialized
            // into the bundle.
            if (FaceContext.i().getLivenessResult() != null) {
                FaceContext.i().getLivenessResult().setEt(time);
                FaceContext.i().getLivenessResult().setR(code);
                if (FaceContext.i().getCurrentActionResult() != null) {
                    FaceContext.i().getCurrentActionResult().setEt(time);
                    FaceContext.i().getCurrentActionResult().setR(code);
                }
                bundle.putSerializable("K_RESULT_DATA", FaceContext.i().getLivenessResult());
            } else {
                LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
            }

            // Waits up to 5 × 500 ms = 2.5 s for a playing sound to end before leaving, and blocks
            // the calling thread meanwhile.
            if (mMediaService != null && mMediaService.isPlaying()) {
                for (int i = 0; i < 5; i++) {
                    if (mMediaService.isPlaying()) {
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                        }
                    } else {
                        break;
                    }
                }
            }
            if (null != FaceContext.i().getFaceState()) {
                // Phase 5 marks the result as sent. onPause and onKeyDown check it and send no
                // second response.
                FaceContext.i().getFaceState().setCurrentPhase(5);
            }
            sendResponse(bundle);

        } catch (Throwable t) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", "FaceLivenessActivity.sendResponse");
            bundle.putString("stack", RecordService.getStack(t));
            RecordService.i().record("10099", bundle);
            LogUtil.e("sendResponse error" + t.getMessage());
            t.printStackTrace();
        } finally {
            finish();
        }

    }

    /**
     * Maps the dialog type and the pressed button to an exit code or a restart. Types 10002, 10009
     * and 10004 retry on the positive button. 10020 exits with 159 on positive and retries on
     * negative.
     */
    private void pressAlertButton(int dialogType, boolean positive) {
        alertDialogIsOn = false;
        switch (dialogType) {
            case DIALOG_CAMERA_CONFIGURATION_CPU_LOW_INDEX:
                sendResponse(154);
                finish();
                break;
            case DIALOG_ALGORITHM_INIT_FAIL_INDEX:
                sendResponse(152);
                finish();
                break;
            case DIALOG_CAMERA_CONFIGURATION_NOFRONT_INDEX:
                sendResponse(103);
                finish();
                break;

            case DIALOG_CAMERA_NO_PERMISSION_INDEX:
                if (positive) {
                    // The settings page opens in a new task, and the screen still exits with 102.
                    gotoSetting();
                }
                sendResponse(102);
                finish();
                break;
            case DIALOG_TIMEOUT_INDEX:
                if (positive) {
                    restartDetect();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("confirm", 0);
                    RecordService.i().record("10013", bundle);
                    sendResponse(150);
                    finish();
                }
                break;
            case DIALOG_QUALITY_NO_STANDARD_INDEX:
                if (positive) {
                    restartDetect();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("confirm", 0);
                    RecordService.i().record("10013", bundle);
                    sendResponse(158);
                    finish();
                }
                break;
            case DIALOG_WINDOW_CLOSE_INDEX:
                if (positive) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("confirm", 1);
                    RecordService.i().record("10027", bundle);
                    sendResponse(159);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("confirm", 0);
                    RecordService.i().record("10027", bundle);
                    restartDetect();
                }
                break;
            case DIALOG_INTERRUPT_INDEX:
                if (positive) {
                    restartDetect();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("confirm", 0);
                    RecordService.i().record("10013", bundle);
                    sendResponse(163);
                    finish();
                }
                break;
            case DIALOG_WINDOW_COMPLETE:
                sendResponse(200);
                finish();
                break;
            case DIALOG_RETRY_OVERTOP_INDEX:
                sendResponse(151);
                finish();
                break;
            case DIALOG_CAMERA_INIT_FAIL_INDEX:
                if (positive) {
                    gotoSetting();
                }
                sendResponse(102);
                finish();
                break;
        }
    }

    /**
     * Resets the views now and restarts detection 500 ms later. isFirstFaceAction is reset so that
     * the first face loss of the new attempt again delays the mask flash by 3 s.
     */
    private void restartDetect() {
        LogUtil.d("FaceLivenessActivity.restartDetect");
        isFirstFaceAction = true;
        livenessDetectActionLayout.reset();
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("confirm", 1);
                RecordService.i().record("10013", bundle);
                faceLivenessService.restartDetect();
            }

        }, 500);

    }

    /**
     * Opens the system app details page for this package.
     */
    private void gotoSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sets up shared state, sound, window and views. Any failure ends the screen with 200.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("FaceLivenessActivity.onCreate");
        try {
            super.onCreate(savedInstanceState);
            // Both singletons are reset before use so nothing from an earlier session carries
            // over. RecordService gets its interval and context before the first record call.
            FaceContext.releaseI();
            RecordService.releaseI();
            RecordService.i().setSensorRecordIntervals(authContext.getAuthParams().getInt("KEY_SENSORDATA_INTERVALS"));

            RecordService.i().setAuthContext(authContext);

            boolean isSilent = false;
            if (null != getAudioManager()) {
                int volumns = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                if (this.getFaceParams().getParams().getBoolean("K_SOUNDON", true)) {
                    FaceContext.i().getRecordData().putString("vol_s", String.valueOf(volumns));
                } else {
                    FaceContext.i().getRecordData().putString("vol_s", "0");
                }
                // A stream volume of 0 always mutes. Otherwise K_SOUNDON decides, but only when
                // present; if it is absent, isMuted stays false.
                isSilent = volumns == 0;
                if (isSilent) {
                    isMuted = isSilent;
                } else {
                    if (getFaceParams().getParams().containsKey("K_SOUNDON")) {
                        isMuted = !getFaceParams().getParams().getBoolean("K_SOUNDON");
                    }
                }

            } else {
                LogUtil.e("(AudioManager) getSystemService(Context.AUDIO_SERVICE) failed");
            }
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // requestWindowFeature has to be called before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.face_liveness_activity);

            // Set before initWithParams, which registers a receiver with the manager and uses the
            // layout.
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            livenessDetectActionLayout = (LivenessDetectActionLayout) findViewById(R.id.abface_facedetect_pattern);
            livenessDetectActionLayout.initViews();
            LogUtil.d("onCreate FaceParams:" + getFaceParams());
            initWithParams();

            // A KEY_ACTION_COUNT of 1 (default 2) switches the layout to its two-step mode.
            if (1 == getFaceParams().getParams().getInt("KEY_ACTION_COUNT", 2)) {
                livenessDetectActionLayout.swtichToTwoStepsMode();

            }
            Bundle bundle = new Bundle();
            bundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            RecordService.i().record("10000", bundle);
            // The guide is always set up, because navButtonClick and onDetect use its views. It is
            // shown only when STEP_NAV is true.
            initNavDialog();
            if (authContext.getAuthParams().getBoolean("STEP_NAV", false)) {
                showNavDialog();
            }
        } catch (Throwable t) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", "FaceLivenessActivity.onCreate");
            bundle.putString("stack", RecordService.getStack(t));
            RecordService.i().record("10099", bundle);
            LogUtil.e("FaceLivenessActivity.onCreate:" + t.getMessage());
            t.printStackTrace();
            sendResponse(200);
        }
    }

    private boolean isFirstFaceAction = true;

    /**
     * Created lazily. It may stay null if the service is unavailable, which onCreate checks.
     */
    protected AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Creates the services, registers receivers and sensors and wires the layout callbacks.
     * Everything registered here is unregistered in onDestroy.
     */
    private void initWithParams() {
        DisplayUtil.setBackCameraConfig(getFaceParams().getParam("K_BACK_CAMERA_CFG"));
        DisplayUtil.setRotationAngleConfig(getFaceParams().getParam("K_ROTATION_ANGLE_CFG"));
        mMediaService = new MediaService(this);

        try {
            faceLivenessService = new FaceLivenessService(getApplicationContext(), this);
        } catch (Throwable t) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", "new FaceLivenessService(getApplicationContext(), this)");
            bundle.putString("stack", RecordService.getStack(t));
            RecordService.i().record("10099", bundle);
            t.printStackTrace();
            sendResponse(152);
            finish();
            return;
        }

        faceLivenessService.setListener(mWorkListener);
        faceLivenessService.setMediaService(mMediaService);
        faceLivenessService.init();
        livenessDetectActionLayout.setSurfaceListener(faceLivenessService);

        mSoundBroadCastReceiver = new SoundBroadCastReceiver();
        IntentFilter iF = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        this.registerReceiver(mSoundBroadCastReceiver, iF);

        IntentFilter iFilterPower = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(mBatInfoReceiver, iFilterPower);

        mSampleBroadCastReceiver = new SampleBroadCastReceiver();
        IntentFilter filter = new IntentFilter("android.broad.autoclose");
        mLocalBroadcastManager.registerReceiver(mSampleBroadCastReceiver, filter);

        mEntryTime = System.currentTimeMillis();

        mSensorManager = (SensorManager) getApplication().getSystemService(Context.SENSOR_SERVICE);
        if (null != mSensorManager) {
            mAcceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mGyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }

        if (null != mAcceSensor) {
            // If the accelerometer cannot be registered, the angle is treated as fine, so the
            // angle check never blocks the start.
            if (!mSensorManager.registerListener(sensorEventListener, mAcceSensor, SensorManager.SENSOR_DELAY_FASTEST)) {
                LogUtil.d("Sensor.TYPE_ACCELEROMETER register failed");
                isAngleReady = true;
                FaceContext.i().setAngelOK(isAngleReady);
            }
        }

        if (null != mGyroSensor) {
            // Gyroscope data is only recorded, so the gyroscope is registered only when a record
            // interval is set.
            if (RecordService.i().getSensorRecordIntervals() > 0) {
                if (!mSensorManager.registerListener(sensorEventListener, mGyroSensor, SensorManager.SENSOR_DELAY_FASTEST)) {
                    LogUtil.d("Sensor.TYPE_GYROSCOPE register failed");
                }
            }
        }
        // Sensor times in the records are milliseconds since this point.
        sensorBeginTime = System.currentTimeMillis();
        livenessDetectActionLayout.setSoundEnable(!isMuted);

        mMediaService.setMute(isMuted);

        livenessDetectActionLayout.setCallback(new LivenessDetectActionLayout.LivenessDetectActionLayoutCallback() {

            @Override
            public void doSoundChanged(boolean enable) {
                mMediaService.setMute(!enable);
                LogUtil.d("LivenessDetectActionLayoutCallback.doSoundChanged:" + enable);
                int volumns = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                // vol_s is "0" when the stream is silent or sound is switched off; otherwise it
                // holds the current volume.
                if (volumns == 0 || !enable) {
                    FaceContext.i().getRecordData().putString("vol_s", "0");
                } else {
                    FaceContext.i().getRecordData().putString("vol_s", String.valueOf(volumns));
                }
                RecordService.i().record("10025", null);
                // Turning sound on while the stream volume is 0 sets the ringer mode to normal.
                if (enable) {
                    isMuted = volumns == 0;
                    if (isMuted) {// 声音强制打开
                        getAudioManager().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                }

            }

            @Override
            public void doClosing() {
                RecordService.i().record("10026", null);
                // From phase 1 on, closing needs confirmation (dialog 10020). Before that, the
                // screen exits with 159 at once.
                if (FaceContext.i().getFaceState().getCurrentPhase() >= 1) {
                    showAlertDialog(10020);
                } else {
                    if (null != faceLivenessService) {
                        faceLivenessService.stopDetect();
                    }
                    sendResponse(159);
                    finish();
                }
            }

        });
        // The camera operator is installed only in rotation mode, and its methods do nothing.
        if (DisplayUtil.isRotationMode()) {
            setCameraOperator(mCameraOperator);
        }
        mInspector = new InspectorImpl(getApplicationContext());
    }

    FaceBaseActivity.CameraOperator mCameraOperator = new FaceBaseActivity.CameraOperator() {

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void close() {

        }

    };

    /**
     * Moves to phase 3 and starts the action layout at once. The detector starts 10 ms later on
     * the main handler, and the start sound plays.
     */
    private void startDetectAction() {
        LogUtil.d("startDetectAction");
        mStartDetectTime = System.currentTimeMillis();
        FaceContext.i().getFaceState().setCurrentPhase(3);
        livenessDetectActionLayout.startAction();
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                faceLivenessService.startDetect();
            }

        }, 10);

        mMediaService.play(R.raw.face_ding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failed environment check shows the inspector's error and skips starting detection.
        if (!mInspector.checkEnvironment(authContext.getAuthParams())) {
            showAlertDialog(mInspector.getErrorCode());
            return;
        }
        if (FaceContext.i().getFaceState().getCurrentPhase() < 5) {
            // On model M040 the surface view is restarted on resume and stopped on pause.
            if ("M040".equals(Build.MODEL)) {
                livenessDetectActionLayout.startSurfaceView();
            }
        }
        // onPause sets isBeInterrupted. Coming back before a result asks whether to retry (dialog
        // 10004).
        if (isBeInterrupted && FaceContext.i().getFaceState().getCurrentPhase() < 5) {
            isBeInterrupted = false;
            RecordService.i().record("10029", null);
            showAlertDialog(10004);
        } else {
            if (!authContext.getAuthParams().getBoolean("STEP_NAV", false)) {
                FaceContext.i().setTryTimes(0);
                faceLivenessService.startFaceDetect();
            }
        }
    }

    /**
     * Stops detection when the screen turns off.
     */
    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                LogUtil.i("ACTION_SCREEN_OFF");
                if (null != faceLivenessService)
                    faceLivenessService.stopDetect();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i("KEYCODE" + keyCode);
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogUtil.i("KeyEvent.KEYCODE_BACK");
                if (faceLivenessService != null)
                    faceLivenessService.stopDetect();
                if (FaceContext.i().getFaceState().getCurrentPhase() < 5) {
                    sendResponse(159);
                }
                ret = true;
            case KeyEvent.KEYCODE_HOME:
                if (null != faceLivenessService) {
                    faceLivenessService.stopDetect();
                }
                RecordService.i().record("10028", null);
                if (FaceContext.i().getFaceState().getCurrentPhase() < 5) {
                    sendResponse(159);
                }
                break;
            default:
                break;
        }
        // Back is reported as handled only when the phase is 5, which sendResponse sets. Otherwise
        // the default key handling runs.
        if (ret && FaceContext.i().getFaceState().getCurrentPhase() == 5) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Leaving the screen before a result counts as a cancel: detection stops and the screen exits
     * with 159.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isBeInterrupted = true;

        faceLivenessService.stopDetect();

        if (FaceContext.i().getFaceState().getCurrentPhase() < 5) {
            if ("M040".equals(Build.MODEL)) {
                livenessDetectActionLayout.stoptSurfaceView();
            }
        }
        RecordService.i().record("10028", null);
        if (FaceContext.i().getFaceState().getCurrentPhase() < 5) {
            sendResponse(159);
        }
    }

    /**
     * Each release is wrapped on its own, so one that throws (unregisterReceiver throws
     * IllegalArgumentException for a receiver that isn't registered) doesn't stop the rest. The
     * singletons are released last, after the services that may still record.
     */
    @Override
    protected void onDestroy() {
        LogUtil.d("FaceLivnessActivity onDestroy");

        if (null != mBatInfoReceiver) {
            try {
                unregisterReceiver(mBatInfoReceiver);
            } catch (Exception e) {
            }
        }

        if (mSoundBroadCastReceiver != null) {
            try {
                unregisterReceiver(mSoundBroadCastReceiver);
            } catch (Throwable e) {
            }
        }

        if (mLocalBroadcastManager != null) {
            try {
                mLocalBroadcastManager.unregisterReceiver(mSampleBroadCastReceiver);
            } catch (Exception e) {
            }
        }

        if (null != mSensorManager) {
            try {
                mSensorManager.unregisterListener(sensorEventListener);
            } catch (Exception e) {
            }
        }
        sensorEventListener = null;
        mSensorManager = null;

        navCountDown = 0;
        if (navDialogTimer != null) {
            navDialogTimer.cancel();
            navDialogTimer = null;
        }

        if (faceLivenessService != null) {
            try {
                faceLivenessService.stopDetect();
                faceLivenessService.destroy();
            } catch (Exception e) {
            }
        }

        if (mMediaService != null) {
            try {
                mMediaService.destroy();
            } catch (Exception e) {
            }
        }

        FaceContext.releaseI();
        RecordService.i().setAuthContext(null);
        RecordService.releaseI();

        super.onDestroy();
    }


    /**
     * True only for angles strictly between 325 and 360 or strictly between 0 and 35. 0, 35 and
     * 325 themselves fail.
     */
    private boolean isSuitableAngle(double angle) {
        if (angle < 360 && angle > 325 || angle < 35 && angle > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns "" for a null or unlisted type.
     */
    private String getDetectionDesc(LivenessDetector.DetectType detectType) {
        String detection = "";
        if (detectType != null) {
            switch (detectType) {
                case BLINK:
                    detection = "kBlink";
                    break;
                case MOUTH:
                    detection = "kOpenMouth";
                    break;
                case POS_PITCH:
                    detection = "kRaiseHead";
                    break;
                case POS_PITCH_DOWN:
                    detection = "kRaiseHeadDown";
                    break;
                case POS_PITCH_UP:
                    detection = "kRaiseHeadUp";
                    break;
                case POS_YAW:
                    detection = "kShakeHead";
                    break;
                case POS_YAW_RIGHT:
                    detection = "kShakeHeadRight";
                    break;
                case POS_YAW_LEFT:
                    detection = "kShakeHeadLeft";
                    break;
                default:
                    break;
            }
        }
        return detection;
    }

    /**
     * Only gyroscope and accelerometer events are handled; the game rotation vector is ignored.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (null == event || null == event.sensor) {
                return;
            }
            if ((event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR)) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                long time = System.currentTimeMillis();
                long sensorTime = time - sensorBeginTime;

                // Format is "ms since sensorBeginTime:x|y|z", for example "1520:0.12|-0.03|9.81".
                gyroDataString =
                        sensorTime + ":" + formatFloat(x) + "|" + formatFloat(y) + "|" + formatFloat(z);

                {
                    long current = System.currentTimeMillis();
                    // Gyroscope and accelerometer share one last-record time, so together they
                    // write at most one 11001 record per interval. With an interval of 100 ms that
                    // is about ten records a second across both sensors.
                    if (RecordService.i().getSensorRecordIntervals() > 0) {
                        if (current - RecordService.i().getLastSensorDataRecordTime() >= RecordService.i()
                                .getSensorRecordIntervals()) {
                            RecordService.i().setLastSensorDataRecordTime(current);
                            Bundle bundle = new Bundle();
                            bundle.putString("gyro_data", gyroDataString);
                            RecordService.i().record("11001", bundle);
                        }
                    }
                }
            } else if ((event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)) {
                if (null != faceLivenessService) {
                    faceLivenessService.onSensorChanged(event);
                }
                onSensor(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Values within 0.00005 of zero become "0". Others are rounded half up to two decimals: 0.126
     * gives "0.13", -1.234 gives "-1.23" and 0.004 gives "0.0".
     */
    String formatFloat(float orgin) {
        double tt = orgin;
        if (tt < 0.00005 && tt > -0.00005) {
            return "0";
        }
        BigDecimal bg = new BigDecimal(tt);
        String re = Float.toString(bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        return re;
    }

    /**
     * Derives the device tilt from accelerometer values. Both angles must be suitable for
     * isAngleReady, and the result is copied into FaceContext.
     */
    public void onSensor(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long time = System.currentTimeMillis();

        long sensorTime = time - sensorBeginTime;
        String sensorString = sensorTime + ":" + formatFloat(x) + "|" + formatFloat(y) + "|" + formatFloat(z);
        // Only the latest reading is kept under "gra".
        FaceContext.i().getRecordData().putString("gra", sensorString);

        double angleZ = GyroUtil.getDeviceAngle(y, z);
        double angleX = GyroUtil.getDeviceAngle(y, x);
        mAngleZ = angleZ;
        if (isSuitableAngle(angleZ) && isSuitableAngle(angleX)) {
            isAngleReady = true;
        } else {
            isAngleReady = false;
        }

        FaceContext.i().setAngelOK(isAngleReady);

        {
            long current = System.currentTimeMillis();
            if (RecordService.i().getSensorRecordIntervals() > 0) {
                if (current - RecordService.i().getLastSensorDataRecordTime() >= RecordService.i().getSensorRecordIntervals()) {
                    RecordService.i().setLastSensorDataRecordTime(current);
                    Bundle bundle = new Bundle();
                    bundle.putString("acc_data", sensorString);
                    RecordService.i().record("11001", bundle);
                }
            }

        }

    }

    /**
     * detectType must not be null, since a switch on a null enum throws NullPointerException.
     */
    public String getActionDesc(LivenessDetector.DetectType detectType) {
        String desc = "";
        switch (detectType) {
            case BLINK:
                desc = "Blink";
                break;
            case MOUTH:
                desc = "OpenMouth";
                break;
            case POS_PITCH:
                desc = "RaiseHead";
                break;
            case POS_PITCH_DOWN:
                desc = "RaiseHeadDown";
                break;
            case POS_PITCH_UP:
                desc = "RaiseHeadUp";
                break;
            case POS_YAW:
                desc = "ShakeHead";
                break;
            case POS_YAW_RIGHT:
                desc = "ShakeHeadRight";
                break;
            case POS_YAW_LEFT:
                desc = "ShakeHeadLeft";
                break;
            default:
                break;
        }
        return desc;

    }

    public class SampleBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("rev close action" + intent.getAction());
        }

    }

    /**
     * A volume change overrides the user's sound toggle: sound is muted exactly when the stream
     * volume is 0.
     */
    public class SoundBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int volumns = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);

            FaceContext.i().getRecordData().putString("vol_s", String.valueOf(volumns));
            isMuted = volumns == 0;
            livenessDetectActionLayout.setSoundEnable(!isMuted);
            mMediaService.setMute(isMuted);
        }
    }

    /**
     * Restarts the people mask animation. doFrameDetect posts it either at once or after 3 s.
     */
    private Runnable mRunFlashThin = new Runnable() {
        @Override
        public void run() {
            livenessDetectActionLayout.startPeopleMask();
        }

    };


}
