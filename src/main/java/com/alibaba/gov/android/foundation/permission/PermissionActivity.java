/*
 * Permissions are requested through a short-lived activity. request checks the current grants,
 * stores the callback in a static field and starts the activity. onCreate asks the system for the
 * permissions, and onRequestPermissionsResult clears the field, finishes the activity and reports
 * a single outcome.
 */
package com.alibaba.gov.android.foundation.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * The older permission request (PermissionHelper.request): a see-through activity that asks the
 * system for the permissions and reports to the one pending callback: granted when all are held,
 * else, for the first refused permission, shouldShowRational when the system would explain it
 * and onPermissionReject when it was refused for good. Held permissions are reported at once,
 * without the activity.
 */
@Deprecated
public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE = 101;
    private static final String KEY_PERMISSIONS = "permissions";

    /**
     * Holds one pending callback only. A second request made before the first result arrives
     * replaces it, so the first caller is never called back.
     */
    private static PermissionCallback sCallback;

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        // A null or empty array counts as all granted, so the callback fires at once and no
        // activity starts.
        if (permissions == null || permissions.length == 0 || allGranted(context, permissions)) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        sCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        // Below API 23 the activity finishes without asking the system, and the stored callback is
        // not called.
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The static field is cleared before the callback runs, so a new request made from inside
        // the callback keeps its own callback.
        PermissionCallback callback = sCallback;
        sCallback = null;
        finish();
        // An empty permissions array means the request was interrupted, and nothing is reported.
        if (callback == null || requestCode != REQUEST_CODE || permissions.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as a refusal. For example, with [CAMERA, RECORD_AUDIO] and
            // [GRANTED, DENIED], only RECORD_AUDIO is reported.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    callback.shouldShowRational(permissions[i]);
                } else {
                    callback.onPermissionReject(permissions[i]);
                }
                return;
            }
        }
        callback.onPermissionGranted();
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
