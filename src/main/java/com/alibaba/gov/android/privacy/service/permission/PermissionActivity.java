/*
 * Serves three kinds of request through one Activity: runtime permission requests, opening a
 * settings page for a single permission, and opening the app details settings page. Static entry
 * points first check whether any work is needed and report early success through
 * PrivacyServiceHelper.sPermissionCallback; otherwise they start this activity with extras
 * describing the request. onCreate and onNewIntent both read those extras in checkPermission.
 * Runtime results return through onRequestPermissionsResult and settings-page returns through
 * onActivityResult to OpenSettingPageHelper, and both paths then finish the activity. The
 * listeners are static fields that PermissionServiceImpl sets before each call.
 */
package com.alibaba.gov.android.privacy.service.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.OpenSettingPageHelper;
import com.alibaba.gov.android.privacy.service.permission.helper.PermissionHelper;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE_COMMON_PERMISSION = 100;

    private static final String KEY_PERMISSIONS = "permissions";

    private static final String KEY_SHOULD_OPEN_SETTING_PAGE = "key_should_open_setting_page";

    private static final String KEY_OPEN_SETTING_DETAIL_PAGE = "key_open_setting_detail_page";

    private static final String TAG = PermissionActivity.class.getName();

    public static void request(Context context, String[] permissions) {

        // An empty request counts as granted, so onPermissionGranted fires without starting the
        // activity.
        if (permissions == null || permissions.length == 0) {
            GLog.w(TAG, "permission is empty");
            permissionGranted();
            return;
        }

        // If the helper reports the permissions already granted, success is reported at once and
        // no UI is shown.
        boolean permissionsGranted = PermissionHelper.checkPermissionGranted(context, permissions);
        if (permissionsGranted) {
            permissionGranted();
            return;
        }

        requestPermissionsInternal(context, permissions, false);
    }

    public static void requestOpenSettingPage(Context context, String permission) {

        // Unlike request(), an empty permission only logs an error and notifies no listener.
        if (TextUtils.isEmpty(permission)) {
            GLog.e(TAG, "permission is empty");
            return;
        }

        boolean granted = OpenSettingPageHelper.checkPermissionGrantedInSettingPage(context, permission);
        if (granted) {
            permissionGranted();
            return;
        }

        // The single permission is wrapped in an array to reuse the same extras; checkPermission
        // then reads element 0.
        requestPermissionsInternal(context, new String[] {permission}, true);
    }

    public static void requestSettingDetailPage(Context context) {

        // Only the details-page flag is set; checkPermission tests it first and ignores every
        // other extra.
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_OPEN_SETTING_DETAIL_PAGE, true);
        context.startActivity(intent);
    }

    private static void requestPermissionsInternal(Context context, String[] permissions, boolean isOpenSettingPage) {

        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_SHOULD_OPEN_SETTING_PAGE, isOpenSettingPage);
        // Starting an activity from a non-Activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK, while an Activity caller keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newer request, so checkPermission reads its
        // extras instead of those from the first launch.
        setIntent(intent);
        checkPermission();
    }

    private void checkPermission() {

        // Checks run in priority order: details page, then empty permissions, then
        // single-permission settings page, then runtime request.
        boolean openSettingDetailPage = getIntent().getBooleanExtra(KEY_OPEN_SETTING_DETAIL_PAGE, false);
        if (openSettingDetailPage) {
            OpenSettingPageHelper.openSettingPage(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            return;
        }

        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            GLog.i(TAG, "permission is empty");
            return;
        }

        boolean openSettingPage = getIntent().getBooleanExtra(KEY_SHOULD_OPEN_SETTING_PAGE, false);
        if (openSettingPage) {
            // Settings-page mode uses only the first permission, which requestOpenSettingPage
            // makes the only element.
            OpenSettingPageHelper.openSettingPage(this, permissions[0]);
            return;
        }

        // Below API 23 (M) there are no runtime permission dialogs, so nothing is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        requestPermissions(permissions, REQUEST_CODE_COMMON_PERMISSION);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_COMMON_PERMISSION:
                // Rationale flags are read right after the dialog: after a denial, true means the
                // user can still be asked again, while false usually means "don't ask again" was
                // chosen or a policy blocks it.
                boolean[] shouldShowRational = new boolean[permissions.length];
                for (int index = 0; index < permissions.length; index++) {
                    shouldShowRational[index] = shouldShowRequestPermissionRationale(permissions[index]);
                }
                onRequestPermissionsResult(permissions, grantResults, shouldShowRational);
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRational) {
        // Counts grants and stops at the first denial, reporting shouldShowRational or
        // onPermissionReject for that permission only. For example, results [granted, denied with
        // rationale, denied] call shouldShowRational for the second permission and leave the count
        // at 1 of 3, so no grant is reported.
        int selectedGrantedCount = 0;
        final int permissionCount = permissions.length;
        for (int index = 0; index < permissionCount; ++index) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                selectedGrantedCount++;
            } else if (shouldShowRational[index]) {
                if (PrivacyServiceHelper.sPermissionCallback != null)
                    PrivacyServiceHelper.sPermissionCallback.shouldShowRational(permissions[index]);
                break;
            } else {
                if (PrivacyServiceHelper.sPermissionCallback != null)
                    PrivacyServiceHelper.sPermissionCallback.onPermissionReject(permissions[index]);
                break;
            }
        }
        // permissionCount > 0 keeps an empty result, as from an interrupted request, from counting
        // as all granted, since 0 == 0 would otherwise pass.
        if (permissionCount > 0 && selectedGrantedCount == permissionCount) {
            permissionGranted();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result, whatever its request code, goes to the helper, which decides
        // what to report before the activity closes.
        OpenSettingPageHelper.processResultAfterOpenSettingPage(this, requestCode);
        finish();
    }

    /**
     * Shared by the static early-exit paths and by result handling; a null callback silently drops
     * the success.
     */
    private static void permissionGranted() {
        if (PrivacyServiceHelper.sPermissionCallback != null) {
            PrivacyServiceHelper.sPermissionCallback.onPermissionGranted();
        }
    }
}
