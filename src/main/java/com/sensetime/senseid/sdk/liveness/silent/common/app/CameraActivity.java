/*
 * Base activity that shows a camera preview and passes its frames to subclasses. initCameraView
 * creates a CameraUtil, binds it to the preview view and registers a CameraActivityListener. On
 * the camera callback thread, that listener copies each frame into previewBuffer. getPreviewData
 * then hands out a copy of that frame on the caller's thread. Both sides share previewBuffer and
 * hasNewFrame under frameLock, so each stored frame is read at most once and is replaced only
 * after it has been read. The class also checks runtime permissions and maps SDK ResultCode values
 * to its own integer result codes.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraUtil;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

/**
 * 相机Activity基类
 *
 */
public abstract class CameraActivity extends Activity {
    // 相机错误码
    public static final int RESULT_CODE_NO_PERMISSIONS                 = 2;
    /**
     * Set as the activity result by CameraActivityListener.onError just before the activity
     * finishes.
     */
    public static final int RESULT_CODE_CAMERA_ERROR                   = 3;
    // SDK相关错误码（和ResultCode一一对应）
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND         = 4; // License文件未找到
    public static final int RESULT_CODE_WRONG_STATE                    = 5; // 调用API时的状态错误
    public static final int RESULT_CODE_LICENSE_EXPIRE                 = 6; // License过期
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH  = 7; // License与签名包名不匹配 或 License与包名不匹配
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL             = 8; // License校验失败
    public static final int RESULT_CODE_TIMEOUT                        = 9; // 网络超时
    public static final int RESULT_CODE_CHECK_MODEL_FAIL               = 10;// 验证模型失败
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND           = 11;// 模型文件不存在

    /**
     * Codes 12 to 18 are targets of convertResultCode; each has one ResultCode mapped to it,
     * except 15, which two ResultCodes share.
     */
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET           = 12;
    public static final int RESULT_CODE_NO_LISTENER_SET                = 13;
    public static final int RESULT_CODE_SERVER                         = 14;
    public static final int RESULT_CODE_DETECT_FAIL                    = 15;
    public static final int RESULT_CODE_FACE_STATE                     = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH           = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED          = 18; // 该平台不支持

    // 用来相机回调的同步
    boolean        hasNewFrame   = false;
    /**
     * Allocated by the listener on the first non-empty frame and reused afterwards; null until
     * then.
     */
    byte[]         previewBuffer = null;
    final Object   frameLock     = new Object();

    /**
     * Null until initCameraView runs; the getters below return defaults while it is null.
     */
    private CameraUtil cameraUtil = null;

    /**
     * 检查权限
     *
     * @param permissions 需要检查的权限列表
     * @return 是否授权
     */
    protected boolean checkPermission(String... permissions) {
        // A null or empty list counts as granted.
        if (permissions == null || permissions.length <= 0) {
            return true;
        }

        // Below Android M permissions are granted at install time, and
        // Activity.checkSelfPermission exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Every permission must be granted; the first denied one returns false.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 转换SDK的错误码为当前类对应的错误码
     *
     * @param code resultCode
     * @return 转换过后的状态码
     */
    protected int convertResultCode(ResultCode code) {
        // Stays -1 for any ResultCode not listed in the switch.
        int rc = -1;

        // code must not be null, because switching on a null enum throws NullPointerException.
        switch (code) {

            case ERROR_NO_LISTENER_SET:
                rc = RESULT_CODE_NO_LISTENER_SET;
                break;
            case ERROR_API_KEY_SECRET:
                rc = RESULT_CODE_ERROR_API_KEY_SECRET;
                break;
            case ERROR_LICENSE_FILE_NOT_FOUND:
                rc = RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                break;
            case ERROR_WRONG_STATE:
                rc = RESULT_CODE_WRONG_STATE;
                break;
            case ERROR_LICENSE_EXPIRE:
                rc = RESULT_CODE_LICENSE_EXPIRE;
                break;
            case ERROR_LICENSE_PACKAGE_NAME_MISMATCH:
                rc = RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
                break;
            case ERROR_CHECK_LICENSE_FAIL:
                rc = RESULT_CODE_CHECK_LICENSE_FAIL;
                break;
            case ERROR_TIMEOUT:
                rc = RESULT_CODE_TIMEOUT;
                break;
            case ERROR_CHECK_MODEL_FAIL:
                rc = RESULT_CODE_CHECK_MODEL_FAIL;
                break;
            case ERROR_MODEL_FILE_NOT_FOUND:
                rc = RESULT_CODE_MODEL_FILE_NOT_FOUND;
                break;
            case ERROR_DETECT_FAIL:
                rc = RESULT_CODE_DETECT_FAIL;
                break;
            // A failed config check is reported as detect failure (15), so callers cannot tell the
            // two apart.
            case ERROR_CHECK_CONFIG_FAIL:
                rc = RESULT_CODE_DETECT_FAIL;
                break;
            case ERROR_SERVER:
                rc = RESULT_CODE_SERVER;
                break;
            case ERROR_FACE_STATE:
                rc = RESULT_CODE_FACE_STATE;
                break;
            case ERROR_VERSION_MISMATCH:
                rc = RESULT_CODE_SDK_VERSION_MISMATCH;
                break;
            case ERROR_PLATFORM_NOTSUPPORTED:
                rc = RESULT_CODE_PLATFORM_NOTSUPPORTED;
                break;
            default:
                break;
        }

        return rc;
    }

    /**
     * 获取当前相机的方向
     *
     * @return 当前相机的方向，即相对于屏幕的角度
     */
    protected int getCameraOrientation() {
        // Returns 0 before initCameraView.
        return cameraUtil == null ? 0 : cameraUtil.getCameraOrientation();
    }

    /**
     * 获取相机数据，即预览帧 byte array
     *
     * @return 预览帧 byte array
     */
    protected byte[] getPreviewData() {
        // Uses the listener's lock, so the copy never reads a frame that is half written.
        synchronized (frameLock) {
            byte[] currentData = null;

            if (previewBuffer != null && hasNewFrame) {
                // The caller gets its own copy, so the shared buffer can be refilled once
                // hasNewFrame is cleared.
                currentData = new byte[previewBuffer.length];

                if(hasNewFrame){
                    System.arraycopy(previewBuffer, 0, currentData, 0, previewBuffer.length);
                    // Clearing the flag lets the listener store the next frame. Two calls between
                    // frames return a copy and then null.
                    hasNewFrame = false;
                } else {
                    currentData = null;
                }
            }

            return currentData;
        }
    }

    /**
     * 获取当前相机的预览尺寸
     *
     * @return 预览尺寸
     */
    protected Size getPreviewSize() {
        // Returns null before initCameraView.
        return cameraUtil == null ? null : cameraUtil.getPreviewSize();
    }

    /**
     * 初始化相机View
     *
     * @param viewId        view id
     * @param useFrontCamra 是否使用前置相机
     * @param previewSize   预览尺寸
     * @param pictureSize   拍摄尺寸
     */
    protected void initCameraView(final int viewId, final boolean useFrontCamra, final Size previewSize, final Size pictureSize) {
        cameraUtil = new CameraUtil();

        CameraPreviewView previewView = (CameraPreviewView) findViewById(viewId);
        // The display rotation is read once here and is not updated if the screen rotates later.
        cameraUtil.setPreviewView(previewView, useFrontCamra, previewSize, pictureSize, getWindowManager().getDefaultDisplay().getRotation());
        // The listener holds this activity so it can write frames and set the error result.
        cameraUtil.setOnCameraListener(new CameraActivityListener(this));
    }

    /**
     * 判断是否使用前置相机
     *
     * @return 是否使用前置相机
     */
    protected boolean isUsingFrontCamera() {
        return cameraUtil != null && cameraUtil.isUsingFrontCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaching stops frames and errors from reaching a paused activity; this class never
        // reattaches the listener.
        if (cameraUtil != null) {
            // ui线程
            cameraUtil.setOnCameraListener(null);
        }
    }
}
