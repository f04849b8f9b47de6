/*
 * Drives the face-liveness detection screen as a RelativeLayout whose child views come from layout
 * resources. initViews must run once, after the children exist and before any other method,
 * because it binds every view field, loads the shared Animation objects, wires the title-bar
 * clicks and sizes the views to the screen. After that, a caller moves the screen through its
 * states: reset and startAction prepare the page, showAction and showActionPrompt animate the
 * instruction text, showActionInIndicator advances the step stars, and showActionTip flashes a
 * temporary hint. Camera face rectangles in 0–1 coordinates are mapped to display pixels for
 * drawing and for the silhouette test in isInFaceRegion. Shared flags (actionCount, screenHasface,
 * isRunAnimation, mSoundEnable) carry state between calls.
 */
package com.alibaba.security.biometrics.face.auth.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.face.auth.util.StringUtil;
import com.alibaba.security.biometrics.face.auth.util.ViewUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.face.auth.widget.CaptureRect;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 活体人脸识别UI层界面
 */
public class LivenessDetectActionLayout extends RelativeLayout {

    // 相机预览当前进行到不同检测环节的界面的容器
    View actionIndicatorLayout;

    //当前任务的星星
    ImageView actionNormalImage1;
    /**
     * Each step star is made of three overlapping images (normal, finish, active).
     * showActionInIndicator and resetStars show one of them at a time by switching visibility.
     */
    ImageView actionFinishImage1;
    ImageView actionActiveImage1;
    ImageView actionNormalImage2;
    ImageView actionFinishImage2;
    ImageView actionActiveImage2;
    ImageView actionNormalImage3;
    ImageView actionFinishImage3;
    ImageView actionActiveImage3;

    //两个星星中间的连线
    ImageView line1to2Image;
    ImageView line2to3Image;

    //当前任务提示语
    protected TextView  actionPromptText;

    //在当前任务说明下，出现的无法完成当前的文字提示和图片动画
    RelativeLayout actionTipLayout;
    protected TextView  actionTipTextView;
    ImageView actionTipImageView;
    protected ImageView actionFinishPromptImageView;

    /**
     * Container whose left/top/right/bottom bounds isInFaceRegion uses as the face area.
     * fitInScreen gives it the same size and top margin as peopleShapeImageView.
     */
    View         peopleShapeView;
    /**
     * Silhouette overlay. startPeopleMask sets image level 0 and pulses it, and stopPeopleMask
     * sets level 1 and stops the pulse.
     */
    protected ImageView    peopleShapeImageView;
    protected TextView     debugFrameInfoTextView;
    //遮罩图片
    protected ImageView    actionMask;
    protected View         actionMaskTop;

    //关闭按钮
    protected ImageView titleCloseImageView;
    protected ImageView titleSoundSwitch;
    protected View titleCloseView;
    protected View titleSoundSwitchView;

    protected LivenessDetectActionLayoutCallback callback;

    CameraSurfaceView mCameraSurfaceView;
    CameraSurfaceView.Listener cameraSurfaceViewListener;
    /**
     * 2 means three-star mode and gates every third-star update. swtichToTwoStepsMode sets it to
     * 1, after which the third star is left untouched.
     */
    protected int actionCount = 2;
    private int processIndex = 0;
    /**
     * True means the silhouette pulse is not running. startPeopleMask starts the pulse only from
     * this state and then clears the flag, so repeated calls don't restart the animation.
     */
    private boolean screenHasface = true;

    /**
     * Slide-in and slide-out animations for actionPromptText. Their listeners are replaced on each
     * prompt change.
     */
    Animation mAnimTranslateIn;
    Animation mAnimTranslateOut;
    /**
     * Repeating fade, shared by the silhouette image and the tip image.
     */
    Animation mAnimAlphaRepeater;

    Animation mAnimAlphoShotcut;
    /**
     * Upload page, inflated lazily by initUploadPage. mUploadPage stays null until then, which is
     * why reset checks it for null.
     */
    ViewStub mUploadPageStub;
    View mUploadPage;

    /**
     * Guards the one-time stub inflation, since a ViewStub can be inflated only once; later calls
     * just show mUploadPage again.
     */
    private boolean initUpload = false;
    AnimationDrawable mAniFaceDrawable;
    ImageView mAniFace;
    View mActionPage;
    /**
     * Current sound state. The sound switch click flips it, and setSoundEnable overwrites it.
     */
    private boolean mSoundEnable;
    CaptureRect mCaptureRect;

    WindowManager mWindowManager;
    // 识别中界面
    TextView mMine;
    View mNumsContainer;
    TextView mSimpleTime;
    ProgressBar mProgressBar;
    View mActionShotCutView;
    ImageView mFacePreView;


    /**
     * Star transition: the alpha animation fades in the active star, then the scale animation
     * plays on the normal star before it is hidden.
     */
    Animation mStarScaleAnimation;
    Animation mStarTranslateAnimation;
    Animation mStarRotationAnimation;
    Animation mStarAlphaAnimation;

    /**
     * Created with the constructing thread's Looper, so the delayed hides in showActionTip run on
     * that thread.
     */
    private Handler mainHandler = new Handler();



    public LivenessDetectActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivenessDetectActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivenessDetectActionLayout(Context context) {
        super(context);
    }
    /**
     * Set by showActionPrompt and cleared when a slide-in animation ends; isRunAnimation() exposes
     * it.
     */
    boolean isRunAnimation;


    /**
     * Every later call depends on the fields bound here. The view lookups come before fitInScreen
     * and initListeners because those two read mWindowManager, the mask, shape and prompt views,
     * and the title click areas.
     */
    public void initViews() {
        LogUtil.d("initViews");

        mCameraSurfaceView = ViewUtil.findView(this, R.id.abface_camera_surfaceview, CameraSurfaceView.class);
        actionPromptText = ViewUtil.findView(this, R.id.liveness_action_prompt, TextView.class);
        actionTipLayout = ViewUtil.findView(this, R.id.face_action_tips_layout, RelativeLayout.class);
        actionTipTextView = ViewUtil.findView(this, R.id.face_action_tips_textview, TextView.class);
        actionTipImageView = ViewUtil.findView(this, R.id.face_action_tips_imageview, ImageView.class);
        actionFinishPromptImageView = ViewUtil.findView(this, R.id.face_action_finish_prompt, ImageView.class);
        peopleShapeView = ViewUtil.findView(this, R.id.face_action_people_shape_view, View.class);
        peopleShapeImageView = ViewUtil.findView(this, R.id.face_action_people_shape, ImageView.class);
        actionMask = ViewUtil.findView(this, R.id.face_action_mask, ImageView.class);
        actionMaskTop = ViewUtil.findView(this, R.id.face_action_mask_top, View.class);
        titleCloseImageView=ViewUtil.findView(this, R.id.face_action_close, ImageView.class);
        titleCloseView = ViewUtil.findView(this, R.id.simple_close_area, View.class);
        titleSoundSwitch = ViewUtil.findView(this, R.id.face_action_sound_switch, ImageView.class);
        titleSoundSwitchView = ViewUtil.findView(this, R.id.simple_sound_switch_area, View.class);

        //动画
        mAnimTranslateOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_steptext_trans_out);
        mAnimTranslateIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_steptext_trans_in);
        mAnimAlphaRepeater = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_alpha_repeater);
        // The stub is looked up as a plain View and cast back, so this id must name a ViewStub in
        // the layout.
        mUploadPageStub = (ViewStub) ViewUtil.findView(this, R.id.face_detect_upload, View.class);
        mActionPage = ViewUtil.findView(this, R.id.face_detect_action, View.class);
        mActionShotCutView = ViewUtil.findView(this, R.id.simple_shotcut, View.class);
        mAnimAlphoShotcut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_alpha_shotcut);

        mCaptureRect = ViewUtil.findView(this, R.id.simple_action_capturerect, CaptureRect.class);
        mWindowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        mMine = ViewUtil.findView(this, R.id.simple_mine, TextView.class);
        mSimpleTime = ViewUtil.findView(this, R.id.simple_time, TextView.class);
        actionIndicatorLayout = ViewUtil.findView(this, R.id.face_action_steps_layout, View.class);
        // The indicator starts in its three-star layout. swtichToTwoStepsMode collapses it later
        // if needed.
        actionIndicatorLayout.setVisibility(VISIBLE); //默认按3步显示
        //加载动画
        mStarScaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_step_scale);
        mStarTranslateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_step_trans);
        mStarRotationAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_step_rotate);
        mStarAlphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_face_step_alpha);

        actionNormalImage1 = ViewUtil.findView(this, R.id.actionNormalImage1, ImageView.class);
        actionNormalImage2 = ViewUtil.findView(this, R.id.actionNormalImage2, ImageView.class);
        actionNormalImage3 = ViewUtil.findView(this, R.id.actionNormalImage3, ImageView.class);
        actionActiveImage1 = ViewUtil.findView(this, R.id.actionActiveImage1, ImageView.class);
        // The first star starts out in its active look, which matches the state resetStars
        // restores.
        actionActiveImage1.setVisibility(VISIBLE);
        actionActiveImage2 = ViewUtil.findView(this, R.id.actionActiveImage2, ImageView.class);
        actionActiveImage3 = ViewUtil.findView(this, R.id.actionActiveImage3, ImageView.class);
        actionFinishImage1 = ViewUtil.findView(this, R.id.actionFinishImage1, ImageView.class);
        actionFinishImage2 = ViewUtil.findView(this, R.id.actionFinishImage2, ImageView.class);
        actionFinishImage3 = ViewUtil.findView(this, R.id.actionFinishImage3, ImageView.class);
        line1to2Image = ViewUtil.findView(this, R.id.line1to2, ImageView.class);
        line2to3Image = ViewUtil.findView(this, R.id.line2to3, ImageView.class);

        //debug
        debugFrameInfoTextView = ViewUtil.findView(this, R.id.face_frameinfo_textview, TextView.class);

        initListeners();

        fitInScreen();
    }

    /**
     * 按屏幕宽高比例设置各视图的尺寸和位置
     */
    private void fitInScreen() {
        // Sizes are scaled from a 750×1334 reference with integer math, multiplying before
        // dividing. For a 1080×1920 display: top mask 295*1920/1334 = 424, face mask 1080*787/750
        // = 1133 tall, and shape views 1080*796/750 = 1146 tall.
        Display display = mWindowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        RelativeLayout.LayoutParams maskTopParam = (RelativeLayout.LayoutParams) actionMaskTop
                .getLayoutParams();
        maskTopParam.height = 295 * height / 1334;
        actionMaskTop.setLayoutParams(maskTopParam);

        //人脸图
        RelativeLayout.LayoutParams actionMaskParams = (RelativeLayout.LayoutParams) actionMask.getLayoutParams();
        actionMaskParams.width = width;
        actionMaskParams.height = width * 787 / 750;
        actionMask.setLayoutParams(actionMaskParams);

        //为子图设置适应比例
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) peopleShapeImageView.getLayoutParams();
        int childSize = width;
        int childHeight = width * 796 / 750;
        parentParams.width = width;
        parentParams.height = childHeight;
        // Both shape views start right below the top mask, using the same margin, so the
        // silhouette image and the region checked by isInFaceRegion stay aligned.
        parentParams.topMargin = maskTopParam.height;
        peopleShapeImageView.setLayoutParams(parentParams);

        RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) peopleShapeView
                .getLayoutParams();
        childParams.width = childSize;
        childParams.height = childHeight;
        childParams.topMargin = maskTopParam.height ;
        peopleShapeView.setLayoutParams(childParams);

        //人脸开始提示文字

        RelativeLayout.LayoutParams actionPromptTextLayoutParams = (RelativeLayout.LayoutParams) actionPromptText.getLayoutParams();

        // Same height scaling; on a 1920-pixel display this gives prompt 323, tip 860 and finish
        // image 896 pixels from the top.
        actionPromptTextLayoutParams.topMargin = 225 * height / 1334;
        actionPromptText.setLayoutParams(actionPromptTextLayoutParams);

        //人脸动画提示

        RelativeLayout.LayoutParams actionRelativeLayoutParams =  (RelativeLayout.LayoutParams) actionTipLayout.getLayoutParams();

        actionRelativeLayoutParams.topMargin = 598 * height / 1334;
        actionTipLayout.setLayoutParams(actionRelativeLayoutParams);


        //结束提示

        RelativeLayout.LayoutParams actionFinishLayoutParams =  (RelativeLayout.LayoutParams) actionFinishPromptImageView.getLayoutParams();

        actionFinishLayoutParams.topMargin = 623 * height / 1334;
        actionFinishPromptImageView.setLayoutParams(actionFinishLayoutParams);
    }

    /**
     * Collapses the indicator to two stars: it hides star 3 and its connecting line, centers
     * line1to2, hangs star 2 to its right and star 1 to its left, and then marks the mode through
     * actionCount.
     */
    public void swtichToTwoStepsMode() {
        actionNormalImage3.setVisibility(GONE);
        actionFinishImage3.setVisibility(GONE);
        actionActiveImage3.setVisibility(GONE);
        line2to3Image.setVisibility(GONE);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) line1to2Image.getLayoutParams();
        param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Passing 0 as the anchor clears the LEFT_OF rule from the XML, so the line can be
        // centered in the parent instead.
        param.addRule(RelativeLayout.LEFT_OF, 0);
        param.addRule(RelativeLayout.LEFT_OF, 0);
        line1to2Image.setLayoutParams(param);

        setViewReletiveOf(actionNormalImage2, R.id.line1to2, true);
        setViewReletiveOf(actionActiveImage2, R.id.line1to2, true);
        setViewReletiveOf(actionFinishImage2, R.id.line1to2, true);

        setViewReletiveOf(actionNormalImage1, R.id.line1to2, false);
        setViewReletiveOf(actionActiveImage1, R.id.line1to2, false);
        setViewReletiveOf(actionFinishImage1, R.id.line1to2, false);

        // From here on, showActionInIndicator and resetStars skip every third-star view, so the
        // GONE star is never made visible again.
        actionCount = 1;
    }

    /**
     * Drops centering and anchors v beside the view parentId. It clears the opposite-side rule so
     * that LEFT_OF and RIGHT_OF are never both set.
     */
    protected void setViewReletiveOf(View v, int parentId, boolean isRight) {
        RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lParam.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        if (isRight) {
            lParam.addRule(RelativeLayout.LEFT_OF, 0);
            lParam.addRule(RelativeLayout.RIGHT_OF, parentId);
        } else {
            lParam.addRule(RelativeLayout.LEFT_OF, parentId);
            lParam.addRule(RelativeLayout.RIGHT_OF, 0);

        }
        v.setLayoutParams(lParam);

    }

    /**
     * Scales the camera surface to cover the whole screen whatever the preview's orientation;
     * non-positive sizes are ignored. The cast requires the surface's parent to be a FrameLayout.
     */
    public void changeSurfaceViewSize(int width, int height) {
        if (height > 0 && width > 0) {
            int short_length = width < height ? width : height;
            int longer_length = width > height ? width : height;
            Display display = mWindowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            FrameLayout.LayoutParams surfaceViewParams = (FrameLayout.LayoutParams) mCameraSurfaceView
                    .getLayoutParams();
            // 如果预览的长边比对应的屏幕方向要长，初始展示应该要截取，否则要缩小
            if (longer_length * screenWidth > short_length * screenHeight) {
                surfaceViewParams.width = screenWidth;
                surfaceViewParams.height = longer_length * screenWidth / short_length;
            } else {
                surfaceViewParams.height = screenHeight;
                surfaceViewParams.width = short_length * screenHeight / longer_length;
            }
            mCameraSurfaceView.setLayoutParams(surfaceViewParams);
        }
    }

    /**
     * Shows the value only when Setting.DEBUG is on; otherwise the call does nothing.
     */
    public void showTime(int time) {
        if (Setting.DEBUG) {
            mSimpleTime.setVisibility(VISIBLE);
            mSimpleTime.setText(time + "");
        }
    }

    /**
     * actionIndex 0–2 marks which step is current, 3 means all done, and other values are ignored.
     * Earlier stars show their finish image, the current one cross-fades via startAnimations, and
     * later ones show normal. In two-star mode index 2 just marks both stars finished, the same as
     * 3.
     */
    public void showActionInIndicator(int actionIndex) {
        switch (actionIndex) {
            case 0:  //第一个任务
                actionIndicatorLayout.setVisibility(View.VISIBLE);
                actionFinishImage1.setVisibility(INVISIBLE);
                actionFinishImage2.setVisibility(INVISIBLE);
                actionActiveImage2.setVisibility(INVISIBLE);
                actionNormalImage2.setVisibility(VISIBLE);
                // The third star is touched only in three-star mode; setting its normal image
                // VISIBLE in two-star mode would bring back the GONE star.
                if (actionCount == 2) {
                    actionFinishImage3.setVisibility(INVISIBLE);
                    actionActiveImage3.setVisibility(INVISIBLE);
                    actionNormalImage3.setVisibility(VISIBLE);
                }
                startAnimations(actionActiveImage1, actionNormalImage1);
                break;
            case 1:  //第二个任务
                actionIndicatorLayout.setVisibility(View.VISIBLE);
                actionFinishImage1.setVisibility(VISIBLE);
                actionFinishImage2.setVisibility(INVISIBLE);
                actionActiveImage1.setVisibility(INVISIBLE);
                actionNormalImage1.setVisibility(INVISIBLE);
                if (actionCount == 2) {
                    actionFinishImage3.setVisibility(INVISIBLE);
                    actionActiveImage3.setVisibility(INVISIBLE);
                    actionNormalImage3.setVisibility(VISIBLE);
                }
                startAnimations(actionActiveImage2, actionNormalImage2);
                break;
            case 2:  //第三个任务
                if (actionCount == 2) {
                    actionIndicatorLayout.setVisibility(View.VISIBLE);
                    actionFinishImage1.setVisibility(VISIBLE);
                    actionFinishImage2.setVisibility(VISIBLE);
                    actionFinishImage3.setVisibility(INVISIBLE);
                    actionActiveImage1.setVisibility(INVISIBLE);
                    actionActiveImage2.setVisibility(INVISIBLE);
                    actionNormalImage1.setVisibility(INVISIBLE);
                    actionNormalImage2.setVisibility(INVISIBLE);
                    startAnimations(actionActiveImage3, actionNormalImage3);
                } else if (actionCount == 1) {
                    actionFinishImage1.setVisibility(VISIBLE);
                    actionFinishImage2.setVisibility(VISIBLE);
                    actionActiveImage1.setVisibility(INVISIBLE);
                    actionActiveImage2.setVisibility(INVISIBLE);
                    actionNormalImage1.setVisibility(INVISIBLE);
                    actionNormalImage2.setVisibility(INVISIBLE);
                }
                break;
            case 3: // 完成所有任务
                actionFinishImage1.setVisibility(VISIBLE);
                actionFinishImage2.setVisibility(VISIBLE);
                actionActiveImage1.setVisibility(INVISIBLE);
                actionActiveImage2.setVisibility(INVISIBLE);
                actionNormalImage1.setVisibility(INVISIBLE);
                actionNormalImage2.setVisibility(INVISIBLE);
                if (actionCount == 2) {
                    actionFinishImage3.setVisibility(VISIBLE);
                    actionActiveImage3.setVisibility(INVISIBLE);
                    actionNormalImage3.setVisibility(INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the indicator to its first-step look with no animation and hides the finish image.
     */
    public void resetStars() {
        actionFinishImage1.setVisibility(INVISIBLE);
        actionFinishImage2.setVisibility(INVISIBLE);
        actionActiveImage1.setVisibility(VISIBLE);
        actionActiveImage2.setVisibility(INVISIBLE);
        actionNormalImage1.setVisibility(INVISIBLE);
        actionNormalImage2.setVisibility(VISIBLE);
        if(actionCount==2){
            actionNormalImage3.setVisibility(VISIBLE);
            actionActiveImage3.setVisibility(INVISIBLE);
            actionFinishImage3.setVisibility(INVISIBLE);
        }
        actionFinishPromptImageView.setVisibility(INVISIBLE);
    }

    /**
     * Cross-fades one star state: the new image fades in, then the old image is shown, scaled and
     * hidden at the end. Both Animation objects are shared fields, so each call replaces the
     * listeners, and a chain still running ends with the views from the latest call.
     */
    public void startAnimations(final View viewTobeShowed, final View viewToBeHidden) {
        mStarAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewTobeShowed.clearAnimation();
                // The old image is made visible again only so the scale animation can be drawn on
                // it; the scale listener hides it afterwards.
                viewToBeHidden.setVisibility(VISIBLE);
                viewToBeHidden.startAnimation(mStarScaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mStarScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewToBeHidden.clearAnimation();
                viewToBeHidden.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewTobeShowed.setVisibility(VISIBLE);
        viewTobeShowed.startAnimation(mStarAlphaAnimation);
    }


    /**
     * Opens the action page with the indicator on step index 1 (first star finished, second
     * active) and starts the silhouette pulse. It then records event "10007" with the prompt text
     * currently shown, under key "hint_c", the same key showActionPrompt uses.
     */
    public void startAction() {
        actionFinishPromptImageView.setVisibility(GONE);
        mActionPage.setVisibility(VISIBLE);  //显示活体检测页面
        actionPromptText.setVisibility(VISIBLE);
        mCameraSurfaceView.setVisibility(VISIBLE);
        titleSoundSwitch.setVisibility(VISIBLE);
        showActionInIndicator(1);
        startPeopleMask();

        Bundle data = new Bundle();
        data.putString("hint_c",actionPromptText.getText().toString());
        RecordService.i().record("10007",data);
    }
    /**
     * Level 0 marks the no-face look. The pulse restarts only after stopPeopleMask has set
     * screenHasface, so calling this twice in a row keeps the running animation.
     */
    public void startPeopleMask() {
        peopleShapeImageView.setImageLevel(0);
        if (screenHasface) {
            peopleShapeImageView.clearAnimation();
            peopleShapeImageView.startAnimation(mAnimAlphaRepeater);
            screenHasface = false;
        }
    }

    /**
     * Level 1 marks the face-found look. The pulse is cleared only if startPeopleMask had started
     * it.
     */
    public void stopPeopleMask() {
        peopleShapeImageView.setImageLevel(1);
        if (!screenHasface) {
            peopleShapeImageView.clearAnimation();
        }
        screenHasface = true;
    }


    public void showMineView(boolean show) {
        if (show) mMine.setVisibility(VISIBLE);
        else mMine.setVisibility(GONE);
    }

    /**
     * Unlike showMineView, this also sets the text; it always leaves the view visible.
     */
    public void showMineText(String text) {
        mMine.setText(text);
        mMine.setVisibility(VISIBLE);
    }
    /**
     * Flashes the shotcut overlay once: it shows the overlay, plays the alpha animation and sets
     * it GONE when the animation ends. The clearAnimation at the start cancels a flash that is
     * still running, so a new one begins.
     */
    public void showShotCutView() {

        mActionShotCutView.clearAnimation();
        mActionShotCutView.setVisibility(VISIBLE);
        mAnimAlphoShotcut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mActionShotCutView.setVisibility(GONE);
                mActionShotCutView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mActionShotCutView.startAnimation(mAnimAlphoShotcut);
    }




    /**
     * 显示完成页面
     */
    public void showEndPage() {
        actionFinishPromptImageView.setVisibility(VISIBLE);
    }

    /**
     * The click areas are disabled as well as hidden, so the invisible close and sound targets
     * don't react to taps.
     */
    public void hideTitleBar() {
        titleCloseImageView.setVisibility(GONE);
        titleCloseView.setEnabled(false);
        titleSoundSwitch.setVisibility(GONE);
        titleSoundSwitchView.setEnabled(false);
    }
    public void showTitleBar() {
        titleCloseImageView.setVisibility(VISIBLE);
        titleCloseView.setEnabled(true);
        titleSoundSwitch.setVisibility(VISIBLE);
        titleSoundSwitchView.setEnabled(true);
    }

    public void startSurfaceView() {
        mCameraSurfaceView.setVisibility(VISIBLE);
    }

    public void stoptSurfaceView() {
        mCameraSurfaceView.setVisibility(GONE);
    }

    /**
     * The first call inflates the stub and binds the upload-page views; later calls only make the
     * existing page visible again.
     */
    private void initUploadPage() {
        if (initUpload) {
            mUploadPage.setVisibility(VISIBLE);
            return;
        }
        initUpload = true;
        View uploadPage = mUploadPageStub.inflate();
        mFacePreView = ViewUtil.findView(uploadPage, R.id.abface_simple_face_preview, ImageView.class);
        mProgressBar = ViewUtil.findView(uploadPage, R.id.abface_simple_process, ProgressBar.class);
        mAniFace = ViewUtil.findView(uploadPage, R.id.abface_simple_face_ani, ImageView.class);
        mUploadPage = uploadPage;
    }


    /**
     * rect holds 0–1 fractions of the frame and is mirrored horizontally onto display pixels. On a
     * 1080-wide display, left 0.2 and right 0.6 give x = (1-0.6)*1080 = 432 and width 432. A null
     * rect collapses the box to zero size.
     */
    public void showCaptureRect(RectF rect) {
        if (rect != null) {
            Display display = mWindowManager.getDefaultDisplay();
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();

            float captureLeft = (1 - rect.right) * displayWidth;
            float captureTop = (0 + rect.top) * displayHeight;
            float captureWidth = rect.width() * displayWidth;
            float captureHeight = rect.height() * displayHeight;
            mCaptureRect.setProperty((int) captureLeft, (int) captureTop, (int) (captureWidth),
                    (int) (captureHeight));
        } else {
            mCaptureRect.setProperty(0, 0, 0, 0);
        }
    }

    /**
     * Both handlers tolerate a null callback. The close area only forwards the click, while the
     * sound area also keeps its own state.
     */
    private void initListeners(){
        titleCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.doClosing();
                }
            }
        });
        titleSoundSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, the callback receives the new value, and then
                // setSoundEnable stores it again and swaps the icon.
                mSoundEnable = !mSoundEnable;
                if(callback != null){
                    callback.doSoundChanged(mSoundEnable);
                }
                setSoundEnable(mSoundEnable);
            }
        });
    }


    /**
     * Sets the state and icon without calling the callback, so the host can sync the switch
     * without an echo.
     */
    public void setSoundEnable(boolean soundEnable) {
        mSoundEnable = soundEnable;
        if(soundEnable) {
            titleSoundSwitch.setBackgroundResource(R.drawable.face_top_sound_on);
        } else {
            titleSoundSwitch.setBackgroundResource(R.drawable.face_top_sound_off);
        }
    }
    /**
     * Restores the starting screen: default prompt text, tip and upload page hidden, title bar
     * shown, stars on step one, and mask and camera visible. The prompt is set directly, without
     * animation, so the next showActionPrompt takes the out-and-in path.
     */
    public void reset() {
        // 重置提示语
        actionPromptText.setText(getResources().getString(R.string.face_detect_action_mirror));
        actionTipLayout.setVisibility(GONE);
        if(mUploadPage!=null)mUploadPage.setVisibility(GONE);
        showTitleBar();
        showMineView(false);
        resetStars();
        peopleShapeImageView.setVisibility(VISIBLE);

        peopleShapeImageView.setImageLevel(0);
        mCameraSurfaceView.setVisibility(VISIBLE);
        actionMask.setVisibility(VISIBLE);
        actionMaskTop.setVisibility(VISIBLE);
        mActionPage.setVisibility(VISIBLE);
    }
    /**
     * Null, NONE or an unlisted type maps to an empty prompt, which slides the current text out.
     */
    public void showAction(LivenessDetector.DetectType type) {
        showActionPrompt(getActionDescription(type));
    }
    public boolean isRunAnimation(){return isRunAnimation;}
    /**
     * Picks an animation from the old and new text: if the new text is empty it slides out, if the
     * old text is empty it slides in, and otherwise it slides out and then in. If both are empty
     * nothing animates or gets recorded. Otherwise the new text is recorded as event "10007"
     * before the animation starts.
     */
    public void showActionPrompt(final String prompt) {

        isRunAnimation = true;
        final String nextContent = prompt;
        String currentContent = actionPromptText.getText().toString();

        if(StringUtil.isNullorEmpty(currentContent) && StringUtil.isNullorEmpty(nextContent)){
            return;
        }


        Bundle mBundle = new Bundle();
        mBundle.putString("hint_c",nextContent);
        RecordService.i().record("10007", mBundle);

        if (StringUtil.isNullorEmpty(nextContent)) {//Out
            LogUtil.i("translateOut");
            translateOut(nextContent);
        }else if (StringUtil.isNullorEmpty(currentContent)) {//In
            LogUtil.i("translateIn");
            translateIn(nextContent);
        }else{//in and out
            LogUtil.i("translateOutAndIn");
            translateOutAndIn(nextContent);

        }
    }

    /**
     * Used only when the new text is empty, so the text is cleared after the slide-out ends and
     * the view itself stays VISIBLE.
     */
    private void translateOut(final String nextContent) {
        mAnimTranslateOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                actionPromptText.setText(nextContent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        actionPromptText.setVisibility(VISIBLE);
        actionPromptText.startAnimation(mAnimTranslateOut);
    }

    /**
     * The text is swapped before the slide-in, so the new prompt is what enters. The listener set
     * first clears isRunAnimation at the end.
     */
    private void translateIn(String nextContent) {

        setTranslateInListener();
        if (!StringUtil.isNullorEmpty(nextContent)) {
            actionPromptText.setVisibility(VISIBLE);
            actionPromptText.setText(nextContent);
            actionPromptText.startAnimation(mAnimTranslateIn);
        }
    }

    /**
     * The slide-in animation is shared, so its listener is reinstalled before each use to make
     * sure the end clears isRunAnimation.
     */
    public void setTranslateInListener(){
        mAnimTranslateIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * clearAnimation stops any prompt animation that is running. The slide-out is posted so it
     * starts on a later pass, after that clear. When it ends, the new text is set and the slide-in
     * is posted too, so it starts after the end callback has returned.
     */
    private void translateOutAndIn(final String nextContent) {

        setTranslateInListener();
        mAnimTranslateOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                actionPromptText.setVisibility(VISIBLE);
                actionPromptText.setText(nextContent);
                actionPromptText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtil.isNullorEmpty(nextContent)) {
                            actionPromptText.startAnimation(mAnimTranslateIn);
                        }

                    }
                });

            }
        });
        actionPromptText.setVisibility(VISIBLE);
        actionPromptText.clearAnimation();
        actionPromptText.post(new Runnable() {
            @Override
            public void run() {
                actionPromptText.startAnimation(mAnimTranslateOut);

            }
        });

    }

    /**
     * 当在此动作上无法完成操作时，起来提示
     * @param drawableId
     * @param content
     * @param delay
     */
    public void showActionTip(int drawableId, String content,int delay) {
        // Shows a pulsing icon with a hint under the current instruction and hides both 1000 +
        // delay ms later. For example, delay 500 hides them after 1.5 s. Each call posts its own
        // hide on mainHandler.
        actionTipImageView.setBackgroundDrawable(getResources().getDrawable(drawableId));
        actionTipImageView.startAnimation(mAnimAlphaRepeater);
        actionTipTextView.setText(content);  //动画提示文本显示
        actionTipLayout.setVisibility(VISIBLE);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionTipImageView.clearAnimation();
                actionTipLayout.setVisibility(GONE);
            }
        }, 1000+delay);
    }


    /**
     * Maps each detect type to its string resource. NONE, null and any unlisted value give "".
     */
    private String getActionDescription(LivenessDetector.DetectType type) {

        String content = "";
        if (type != null) {
            switch (type) {
                case POS_YAW_LEFT:
                    content = getResources().getString(R.string.face_detect_action_turn_left);
                    break;
                case POS_YAW_RIGHT:
                    content = getResources().getString(R.string.face_detect_action_turn_right);
                    break;
                case BLINK:
                    content = getResources().getString(R.string.face_detect_action_blink);
                    break;
                case MOUTH:
                    content = getResources().getString(R.string.face_detect_action_mounth);
                    break;
                case POS_PITCH_UP:
                    content = getResources().getString(R.string.face_detect_action_raise_head);
                    break;
                case POS_PITCH_DOWN:
                    content = getResources().getString(R.string.face_detect_action_pitch_down_head);
                    break;
                case POS_YAW:
                    content = getResources().getString(R.string.face_detect_action_turn_right_or_left);
                    break;
                case NONE:
                    content="";
                    break;
                default:
                    break;
            }
        }

        return content;

    }



    // 判断一个矩形是否在人脸区域内
    public boolean isInFaceRegion(RectF faceRect) {
        // Maps faceRect the same way showCaptureRect does and returns true only if it lies
        // strictly inside peopleShapeView's bounds; a rect touching an edge counts as outside, and
        // null gives false. Example on 1080×1920: left 0.3, right 0.7, top 0.3, bottom 0.5 become
        // a box from x=324 to 756 and y=576 to 960. That box is inside a shape view spanning
        // 0–1080 × 424–1570.
        boolean isInRegion = false;
        View faceImageView = peopleShapeView;
        if (faceRect != null) {
            Display display = mWindowManager.getDefaultDisplay();
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            float captureLeft = (1 - faceRect.right) * displayWidth;
            float captureTop = (0 + faceRect.top) * displayHeight;
            float captureWidth = faceRect.width() * displayWidth;
            float captureHeight = faceRect.height() * displayHeight;

            LogUtil.i("==图片各个角Left："+faceImageView.getLeft()+"Right："+faceImageView.getRight() + "Top："+faceImageView.getTop()+"Bottom："+faceImageView.getBottom());
            if (captureLeft > faceImageView.getLeft()
                    && captureTop > faceImageView.getTop()
                    && (captureLeft + captureWidth < faceImageView.getRight())
                    && (captureTop + captureHeight < faceImageView.getBottom())){
                isInRegion = true;
            }
        }
        LogUtil.i("==isInRegion："+isInRegion);
        return isInRegion;
    }

    /**
     * Does nothing before initViews or for a null listener. Otherwise it installs a wrapper that
     * forwards every surface event to surfaceListener. On preview start, the wrapper first resizes
     * the surface to the camera's preview size.
     */
    public void setSurfaceListener(CameraSurfaceView.Listener surfaceListener) {
        if(mCameraSurfaceView!=null){
            if(surfaceListener!=null){
                mCameraSurfaceView.setSurfaceViewListener(surfaceListener);
                cameraSurfaceViewListener = surfaceListener;
                mCameraSurfaceView.setSurfaceViewListener(new CameraSurfaceView.Listener() {

                    @Override
                    public void surfaceCreated() {
                        cameraSurfaceViewListener.surfaceCreated();
                    }

                    @Override
                    public void surfaceChanged() {
                        cameraSurfaceViewListener.surfaceChanged();
                    }

                    @Override
                    public void surfaceDestroyed() {
                        cameraSurfaceViewListener.surfaceDestroyed();
                    }

                    @Override
                    public void onStartPreviewed() {
                        // Resizes before forwarding, so the layout params already match the
                        // preview when the listener runs. changeSurfaceViewSize ignores the sizes
                        // if either is not positive.
                        changeSurfaceViewSize(CameraMgr.getInstance().getPreviewWidth(),CameraMgr.getInstance().getPreviewHeight());
                        cameraSurfaceViewListener.onStartPreviewed();
                    }

                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        cameraSurfaceViewListener.onPreviewFrame(data,camera);
                    }

                    @Override
                    public void onSurfaceError(int code) {
                        cameraSurfaceViewListener.onSurfaceError(code);
                    }
                });
            }
        }
    }

    /**
     * 关闭按钮与声音开关的点击回调
     */

    public interface LivenessDetectActionLayoutCallback {
        /**
         * Called when the enabled close area is tapped.
         */
        void doClosing();
        /**
         * Receives the sound state after the toggle, before the switch icon is updated.
         */
        void doSoundChanged(boolean soundEnable);
    }

    /**
     * A null callback is allowed; the click handlers skip it.
     */
    public void setCallback(LivenessDetectActionLayoutCallback callback){
        this.callback = callback;
    }
}
