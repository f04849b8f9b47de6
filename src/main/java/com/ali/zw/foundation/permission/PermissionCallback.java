/*
 * Declares the permission callbacks, extending the foundation library's callback type so it can be
 * passed to that library's request call.
 */
package com.ali.zw.foundation.permission;

public interface PermissionCallback extends com.alibaba.gov.android.foundation.permission.PermissionCallback {
    void onPermissionGranted();

    void onPermissionReject(String permission);

    void shouldShowRational(String permission);
}
