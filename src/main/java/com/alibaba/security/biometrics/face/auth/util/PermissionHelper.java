package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;
import android.os.Binder;

/**
 * PermissionHelper for Permission operation
 */

public class PermissionHelper {


    /**
     * get permission, return -1 when the permission is rejected
     */
    static public int checkCallingOrSelfPermission(Context context, String permission) {
        // Fails fast on null input rather than returning a denied result.
        if (permission == null || context == null) {
            throw new IllegalArgumentException("context or permission is null");
        }
        // Checks against the Binder caller's pid and uid; outside a Binder call these are the
        // current process's own ids.
        return context.checkPermission(permission, Binder.getCallingPid(), Binder.getCallingUid());
    }

}
