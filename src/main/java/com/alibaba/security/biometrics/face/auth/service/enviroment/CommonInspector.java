/*
 * Checks whether the device can run the face flow: the primary CPU ABI must be one of four
 * accepted values, x86 is allowed only when the options opt in, camera permission must be granted,
 * and a camera must face the required direction. checkEnvironment delegates to check, which resets
 * mErrorCode to 0 and then stops at the first failing step, setting that step's code. getErrorCode
 * therefore reflects only the most recent checkEnvironment call, and stays 0 after a pass.
 */
package com.alibaba.security.biometrics.face.auth.service.enviroment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.PermissionHelper;
import com.alibaba.security.biometrics.face.auth.util.SystemUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 普通检测器
 */

public class CommonInspector implements Inspector {
    private Context mContext;
    private int mErrorCode;


    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    public CommonInspector(Context context){
        this.mContext = context;
    }


    @Override
    public boolean checkEnvironment(Bundle options) {
        return check(options);
    }




    private boolean check(Bundle options) {
        boolean support = true;
        mErrorCode = 0;
        LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI + ", Build.CPU_ABI2:" + Build.CPU_ABI2);
        // Only Build.CPU_ABI decides this step; CPU_ABI2 is just logged. For example, a primary
        // ABI of "mips" fails here with 154.
        if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            support = false;
            // CPU 架构不支持
            mErrorCode = 154;
        } else {
            // A null Bundle counts as not opting in. SystemUtil.isCpuX86 also looks at CPU_ABI2
            // and SUPPORTED_ABIS, so an ARM device that lists x86 as a secondary ABI still fails
            // with 154 unless KEY_SUPPORT_X86 is true.
            final boolean isSupportX86 = options != null && options.getBoolean("KEY_SUPPORT_X86", false);
            if (!isSupportX86 && SystemUtil.isCpuX86()) {
                support = false;
                mErrorCode = 154;
            } else if (!hasCameraPermission()) {
                support = false;
                // 没有相机权限
                mErrorCode = 102;
            } else if (!checkCamera(DisplayUtil.isRotationMode())) {
                // The camera direction comes from DisplayUtil.isRotationMode: true requires a back
                // camera, false requires a front camera.
                support = false;
                // 没有所需的摄像头
                mErrorCode = 103;
            }
        }
        LogUtil.i("check mErrorCode:" + mErrorCode);
        return support;
    }


    /**
     * Returns true at the first camera index whose facing matches. It returns false when the count
     * is 0, when counting throws, or when no camera matches. An exception on one index is
     * swallowed, so the scan moves on to the next camera.
     */
    protected boolean checkCamera(boolean backCamera) {
        LogUtil.d("checkBackCamera=" + backCamera);
        int CameraNum = 0;
        try {
            // The legacy string SDK field is parsed here. Cameras are only counted on API level 9
            // and above; otherwise CameraNum stays 0 and the method returns false.
            if ((Integer.parseInt(Build.VERSION.SDK) > 8)) {
                CameraNum = Camera.getNumberOfCameras();
            }
        } catch (Throwable t) {
            LogUtil.e(t.toString());
        }
        for (int i = 0; i < CameraNum; i++) {
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (!backCamera) {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        return true;
                    }
                } else if (backCamera) {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        return true;
                    }
                }
            } catch (Throwable t) {
            }
        }
        return false;
    }

    /**
     * 没有权限不会crash
     */
    protected boolean hasCameraPermission() {
        // Checks the permission against the Binder calling pid and uid, which are this process's
        // own ids outside a binder call. A null mContext makes PermissionHelper throw
        // IllegalArgumentException.
        return PermissionHelper.checkCallingOrSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

}
