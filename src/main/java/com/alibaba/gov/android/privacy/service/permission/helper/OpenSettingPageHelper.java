/*
 * Opens system settings pages for the overlay, location, notification and app-detail settings,
 * then checks the outcome when the page returns. openSettingPage maps an action string to a
 * request code and starts the page for a result. The hosting Activity must forward the request
 * code from its result callback to processResultAfterOpenSettingPage. That method re-checks the
 * setting and reports to whichever listener in PrivacyServiceHelper matches the code.
 * checkPermissionGrantedInSettingPage runs the same checks without opening a page.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;

public class OpenSettingPageHelper {
    private  static final String TAG = OpenSettingPageHelper.class.getName();

    /**
     * Request codes 101 to 104 tie each settings page to its result branch in
     * processResultAfterOpenSettingPage, so each value must stay unique and match between
     * getReqCode and that method.
     */
    private static final int REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION = 101;
    private static final int REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION = 102;
    private static final int REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION = 103;
    private static final int REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION = 104;

    /**
     * 打开各类设置页面
     */
    public static void openSettingPage(@NonNull Activity activity, @NonNull String action) {
        // Only these three actions open the app's own settings page, where the package name selects
        // which app is shown.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(action) || Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action) || Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(action)) {
            openSettingDetailPage(activity, action, getReqCode(action));
        }

        // The location page needs no package name, so it goes through startActivityForResult,
        // which builds an intent from the bare action with request code 102; any other action
        // string opens nothing.
        if (Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(action)) {
            startActivityForResult(activity, action);
        }
    }

    /**
     * 获取请求码
     */
    private static int getReqCode(String action) {
        // Actions outside the four cases yield 0. openSettingPage only passes one of the four, so
        // the codes it uses are always 101 to 104.
        int reqCode = 0;
        switch (action) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                reqCode = REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION;
                break;
            case Settings.ACTION_LOCATION_SOURCE_SETTINGS:
                reqCode = REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION;
                break;
            case Settings.ACTION_APP_NOTIFICATION_SETTINGS:
                reqCode = REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION;
                break;
            case Settings.ACTION_APPLICATION_DETAILS_SETTINGS:
                reqCode = REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION;
                break;
        }
        return reqCode;
    }

    /**
     * 打开系统设置页面进行权限设置
     *
     * @param activity 当前页面
     * @param action   权限action
     */
    private static void startActivityForResult(@NonNull Activity activity, @NonNull String action) {
        Intent intentOpenSettings = new Intent(action);
        activity.startActivityForResult(intentOpenSettings, getReqCode(action));
    }


    /**
     * 打开app详情设置
     *
     * @param activity 当前页面
     * @param action   action
     */
    private static void openSettingDetailPage(@NonNull Activity activity, @NonNull String action, int reqCode) {
        Intent intent = new Intent();
        // SYSTEM_ALERT_WINDOW is a permission name, not a settings action, so it is swapped for
        // the overlay-management action. For example, SYSTEM_ALERT_WINDOW opens
        // ACTION_MANAGE_OVERLAY_PERMISSION with data "package:" plus this app's package and
        // request code 101.
        intent.setAction(Manifest.permission.SYSTEM_ALERT_WINDOW.equals(action) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : action);
        // The package scheme together with this app's package name makes the detail and
        // overlay pages show this app and no other; the notification page takes the package as an extra.
        if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, PackageInfoUtil.getPackageName());
        } else {
            Uri uri = Uri.fromParts("package", PackageInfoUtil.getPackageName(), null);
            intent.setData(uri);
        }
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 检测设置页面中的指定权限是否已开启
     */
    public static boolean checkPermissionGrantedInSettingPage(@NonNull Context context, @NonNull String permissionName) {
        // The keys are the same strings openSettingPage accepts.
        // ACTION_APPLICATION_DETAILS_SETTINGS and any unknown string fall through to false.
        if (permissionName.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return PermissionHelper.hasAlertWindowPermission(context);
        } else if (permissionName.equals(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) {
            return PermissionHelper.isLocationEnabled(context);
        } else if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(permissionName)) {
            return NotificationPermissionHelper.notificationEnabled();
        }
        return false;
    }

    /**
     * 跳转到设置页面 结果回调
     */
    public static void processResultAfterOpenSettingPage(@NonNull Activity activity, int resultCode) {
        // The value passed as resultCode is compared with this class's request codes, so the
        // caller must pass the request code, not the Activity result code. The user can leave a
        // settings page without any result, so each branch re-reads the actual setting.
        if (resultCode == REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION) {
            // for alert window type callback
            if (PrivacyServiceHelper.sPermissionCallback != null) {
                // After returning from the overlay page this uses the result-time check, which on
                // API 26 probes by adding a window instead of calling canDrawOverlays.
                if (PermissionHelper.hasAlertWindowPermissionOnActivityResult(activity)) {
                    PrivacyServiceHelper.sPermissionCallback.onPermissionGranted();
                } else {
                    PrivacyServiceHelper.sPermissionCallback.onPermissionReject(Manifest.permission.SYSTEM_ALERT_WINDOW);
                }
            }
        } else if (resultCode == REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION) {
            // for location type open callback
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                if (PermissionHelper.isLocationEnabled(activity)) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();
                }
            }
        } else if (resultCode == REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION) {
            // for notification permission callback
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                if (NotificationPermissionHelper.notificationEnabled()) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();
                }
            }
        } else if (resultCode == REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION) {
            // for setting detail page callback
            if (PrivacyServiceHelper.sSettingDetailOpenListener != null) {
                // The detail page covers no single permission, so the listener only hears that the
                // page closed, with no granted or rejected outcome.
                PrivacyServiceHelper.sSettingDetailOpenListener.onSettingPageClosed();
            }
        }
    }
}
