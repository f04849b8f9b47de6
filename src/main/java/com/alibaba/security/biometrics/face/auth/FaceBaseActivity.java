/*
 * Base activity for face screens. When created, it parses the auth parameters into a
 * FaceParamsHelper. It ties an optional camera to its own lifecycle: a CameraOperator registered
 * through setCameraOperator is resumed after the activity resumes, paused before it pauses and
 * closed before it is destroyed. alert and iconAlert build a ConfirmDialog from whichever texts
 * and buttons are non-null, record the shown dialog's type in mDialogTypeIndex, and return null
 * once the activity is finishing.
 */
package com.alibaba.security.biometrics.face.auth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.auth.processor.AuthActivity;
import com.alibaba.security.biometrics.face.auth.widget.ConfirmDialog;

/**
 * Dialog indices run from 10001 to 10014 and from 10020 to 10022, while WHAT_NO_DETECTED_FACE sits
 * apart at 20001, so values from the two groups never coincide.
 */
public class FaceBaseActivity extends AuthActivity {

    /**
     * 未检测到人脸
     */
    public static final int WHAT_NO_DETECTED_FACE = 20001;

    /**
     * 恢复提示框的dialog对应的index
     */
    public static final int DIALOG_RESUME_INDEX = 10001;

    /**
     * 超时提示框的dialog对应的index
     */
    public static final int DIALOG_TIMEOUT_INDEX = 10002;

    /**
     * 是否确定推出，再逃一次？对话框的dialog对应的index
     */
    public static final int DIALOG_RESAMPLE_INDEX = 10003;

    /**
     * 是否确定退出？对话框的dialog对应的index
     */
    public static final int DIALOG_INTERRUPT_INDEX = 10004;

    /**
     * 您的设备暂不支持？对话框的dialog对应的index
     */
    public static final int DIALOG_DEVICES_UNSUPPORT_INDEX = 10005;

    /**
     * 系统错误？ 对话框的dialog对应的index
     */
    public static final int DIALOG_SYSTEM_ORROR_INDEX = 10006;

    /**
     * 超时提示 对话框的dialog对应的index
     */
    public static final int DIALOG_NETWORK_TIMEOUT_INDEX = 10007;

    /**
     * 上传失败？ 对话框的dialog对应的index
     */
    public static final int DIALOG_UPLOAD_FAIL_INDEX = 10008;

    /**
     * 采集到的素材不符合质量要求？ 对话框的dialog对应的index
     */
    public static final int DIALOG_QUALITY_NO_STANDARD_INDEX = 10009;

    /**
     * 算法加载失败？ 对话框的dialog对应的index
     */
    public static final int DIALOG_ALGORITHM_INIT_FAIL_INDEX = 10010;

    /**
     * 相机初始化失败？ 对话框的dialog对应的index
     */
    public static final int DIALOG_CAMERA_INIT_FAIL_INDEX = 10011;

    /**
     * 相机没有权限？ 对话框的dialog对应的index
     */
    public static final int DIALOG_CAMERA_NO_PERMISSION_INDEX = 10012;

    /**
     * 没有前置摄像头？ 对话框的dialog对应的index
     */
    public static final int DIALOG_CAMERA_CONFIGURATION_NOFRONT_INDEX = 10013;

    /**
     * CPU配置过低？ 对话框的dialog对应的index
     */
    public static final int DIALOG_CAMERA_CONFIGURATION_CPU_LOW_INDEX = 10014;

    /**
     * 操作窗口关闭？ 对话框的dialog对应的index
     */
    public static final int DIALOG_WINDOW_CLOSE_INDEX = 10020;

    /**
     * 操作已完成？ 对话框的dialog对应的index
     */
    public static final int DIALOG_WINDOW_COMPLETE = 10021;


    /**
     * 重试次数超过？ 对话框的dialog对应的index
     */
    public static final int DIALOG_RETRY_OVERTOP_INDEX = 10022;

    /**
     * Set by initParams inside onCreate, after the superclass onCreate has run, so it is null
     * before then.
     */
    protected FaceParamsHelper faceParamsHelper;
    /**
     * Index of the most recently shown dialog. It is 0 before any dialog appears and is not
     * cleared when a dialog closes, so it keeps the last value.
     */
    private int mDialogTypeIndex;
    /**
     * Optional, since every lifecycle hook checks it for null, so a screen without a camera needs
     * no operator.
     */
    private CameraOperator mCameraOperator;

    protected void initParams() {
        faceParamsHelper = FaceParamsHelper.explain(getAuthParams());
    }

    public FaceParamsHelper getFaceParams() {
        return faceParamsHelper;
    }

    public int getDialogTypeIndex() {
        return mDialogTypeIndex;
    }

    /**
     * 设置相机操作，确保其相机生命周期和活体页生命周期一致
     */
    void setCameraOperator(CameraOperator cameraOperator) {
        // Package-private, so only classes in this package can register. A later call replaces the
        // earlier operator without closing it.
        mCameraOperator = cameraOperator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mCameraOperator) {
            // The camera resumes after the activity does, while pause and close run before the
            // activity's own teardown, keeping the camera inside the activity's resumed window.
            mCameraOperator.resume();
        }
    }

    @Override
    protected void onPause() {
        if (null != mCameraOperator) {
            mCameraOperator.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != mCameraOperator) {
            mCameraOperator.close();
        }
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added lets the options menu be shown, but empty.
        return true;
    }

    /**
     * 弹出警告框
     */
    protected ConfirmDialog alert(int dialogTypeIndex, String _content, String content2, String okBtnName,
                                  DialogInterface.OnClickListener _onOkClick, String cancelBtnName,
                                  DialogInterface.OnClickListener _onCancelClick, boolean canceledOnTouchOutside) {
        ConfirmDialog alertDialog = null;
        // Returns null without showing anything once the activity is finishing, so callers must
        // check the result before using it.
        if (this == null || isFinishing()) {
            return null;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        // Only non-null texts and button names are applied. A listener passed with a null button
        // name is ignored, so the dialog may end up with two, one or no buttons.
        if (_content != null) {
            builder.setMessage(_content);
        }
        if (content2 != null) {
            builder.setMessage2(content2);
        }
        if (okBtnName != null) {
            builder.setPositiveButton(okBtnName, _onOkClick);
        }
        if (cancelBtnName != null) {
            builder.setNegativeButton(cancelBtnName, _onCancelClick);
        }
        builder.showIcons(false);
        mDialogTypeIndex = dialogTypeIndex;
        alertDialog = builder.show();
        // setCancelable(false) is applied after the touch-outside flag, so the back key does not
        // dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * 弹出带图标的警告框
     */
    protected ConfirmDialog iconAlert(int dialogTypeIndex, String _content, String okBtnName,
                                      DialogInterface.OnClickListener _onOkClick, String cancelBtnName,
                                      DialogInterface.OnClickListener _onCancelClick, boolean canceledOnTouchOutside) {
        ConfirmDialog alertDialog = null;
        if (this == null || isFinishing()) {
            return null;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        if (_content != null) {
            builder.setMessage(_content);
        }
        if (okBtnName != null) {
            builder.setPositiveButton(okBtnName, _onOkClick);
        }
        if (cancelBtnName != null) {
            builder.setNegativeButton(cancelBtnName, _onCancelClick);
        }
        // Same flow as alert, except that icons are shown and there is no second message line.
        builder.showIcons(true);
        mDialogTypeIndex = dialogTypeIndex;
        alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Implemented by whatever owns the camera. Because onResume and onPause can run many times in
     * an activity's life, resume and pause may be called repeatedly, while close comes from
     * onDestroy.
     */
    public interface CameraOperator {
        void resume();

        void pause();

        void close();
    }
}
