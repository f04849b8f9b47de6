/*
 * Fluent builder that gathers a context, a permission array and a callback, then hands them to the
 * foundation library's PermissionActivity.request. permission and callback may be called in any
 * order, but both must come before request, which reads the fields at that moment.
 */
package com.ali.zw.foundation.permission;

import android.content.Context;

import com.alibaba.gov.android.foundation.permission.PermissionActivity;

public class PermissionHelper {

    private Context context;

    private String[] permissions;

    private PermissionCallback callback;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    public PermissionHelper permission(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // A null or empty array makes request do nothing, and this code never invokes the callback
        // in that case.
        if (permissions != null && permissions.length > 0) {
            PermissionActivity.request(context, permissions, callback);
        }
    }
}
