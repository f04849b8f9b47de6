package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;
import android.os.Build;

/**
 * Screen unit conversions, and the camera set-up of devices that the check's parameters name: the
 * back-camera list (K_BACK_CAMERA_CFG, device models, comma separated) puts such a device in
 * rotation mode, and the rotation list (K_ROTATION_ANGLE_CFG, "model:degrees" pairs) gives the
 * turn of its frames.
 */
public class DisplayUtil {
    private static String sBackCameraConfig;
    private static String sRotationAngleConfig;

    public static void setBackCameraConfig(String config) {
        sBackCameraConfig = config;
    }

    public static void setRotationAngleConfig(String config) {
        sRotationAngleConfig = config;
    }

    public static boolean isRotationMode() {
        if (sBackCameraConfig == null) {
            return false;
        }
        for (String model : sBackCameraConfig.split(",")) {
            if (model.trim().equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    public static int getRotationAngle() {
        if (sRotationAngleConfig != null) {
            for (String entry : sRotationAngleConfig.split(",")) {
                String[] pair = entry.split(":");
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(Build.MODEL)) {
                    try {
                        return Integer.parseInt(pair[1].trim());
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest whole one.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Pixels to density-independent pixels, rounded to the nearest whole one.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
