/*
 * Checks runtime permissions, the draw-over-other-apps permission and whether location is switched
 * on. The overlay check picks a strategy by API level: canDrawOverlays from M onward, and a
 * reflective AppOps query below M. The result-time variant adds a live window probe for API 26
 * exactly. Any failure in the probe or the reflective path is logged and reported as false.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.LocationUtil;

import java.lang.reflect.Method;

public class PermissionHelper {

    /**
     * 检测指定权限集permissions是否集体拥有
     * @param context Context
     * @param permissions 权限集
     * @return true 指定权限都有
     *         false 非指定权限全有
     */
    public static boolean checkPermissionGranted(Context context, @NonNull String[] permissions) {
        // Stops at the first permission not granted; an empty array grants nothing to check and
        // returns true.
        for(String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     *
     * 检测悬浮窗权限
     *
     */
    public static boolean hasAlertWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasAlertWindowPermissionBelowMarshmallow(context);
        }
    }

    public static boolean hasAlertWindowPermissionOnActivityResult(Context context) {
        // Only SDK 26 exactly takes the window probe; 23–25 and 27+ use canDrawOverlays, and below
        // 23 the AppOps query.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return hasAlertWindowPermissionForO(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return Settings.canDrawOverlays(context);
        } else {
            return hasAlertWindowPermissionBelowMarshmallow(context);
        }
    }

    /**
     * Tests the overlay permission by trying it: if the window manager accepts an overlay view,
     * the permission is in effect.
     */
    private static boolean hasAlertWindowPermissionForO(Context context) {
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) {
                return false;
            }
            View viewToAdd = new View(context);

            // A 0×0, non-focusable, non-touchable, transparent window is never seen or touched
            // during the probe. This method is reached only on SDK 26, so TYPE_APPLICATION_OVERLAY
            // is always the type chosen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    0, 0
                    , Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    , PixelFormat.TRANSPARENT
            );
            viewToAdd.setLayoutParams(params);
            // addView throws when overlays are not allowed, which the catch turns into false. On
            // success the view is removed at once so no window is left behind.
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            GLog.e("hasPermissionForO e:" + e.toString());
        }
        return false;
    }

    private static boolean hasAlertWindowPermissionBelowMarshmallow(Context context) {
        boolean result = false;
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp(int, int, String) is called by reflection. A missing method, a failed call
            // or a null manager all land in the catch and leave the result false.
            Method dispatchMethod
                    = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Integer resultCode = (Integer) dispatchMethod.invoke(manager,
                    24, // op code of the system alert window
                    Binder.getCallingUid(),
                    context.getApplicationContext().getPackageName());
            // The permission counts as granted only when the mode is MODE_ALLOWED; a null return
            // or any other mode gives false.
            if (null != resultCode) {
                result = resultCode == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            GLog.e("hasPermissionBelowMarshmallow e:" + e.toString());
        }
        return result;
    }

    /**
     * 位置信息权限检测
     *
     */
    public static boolean isLocationEnabled(Context context) {
        // Location is treated as a device setting: this reports whether location is switched on,
        // as LocationUtil decides, not whether a location permission is granted.
        return LocationUtil.isLocationEnabled(context);
    }

}
