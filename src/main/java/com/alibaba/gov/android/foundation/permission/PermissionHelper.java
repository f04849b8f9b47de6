/*
 * Builder that collects a Context, permission names and a callback through chained calls, after
 * which request hands them to PermissionActivity.request.
 */
package com.alibaba.gov.android.foundation.permission;

import android.content.Context;

@Deprecated
public class PermissionHelper {

    private Context context;
    private PermissionCallback callback;
    private String[] permissions;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper with(Context context) {
        PermissionHelper permissionHelper = new PermissionHelper(context);
        return permissionHelper;
    }

    public PermissionHelper permission(String[] permissions) {
        this.permissions = permissions;
        return this;
    }


    /**
     * The callback may be left unset, in which case null is passed on by request.
     */
    public PermissionHelper callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // A null or empty permission array makes request return without invoking the callback at
        // all.
        if (permissions == null || permissions.length <= 0) {
            return;
        }
        PermissionActivity.request(context, permissions, callback);
    }
}
