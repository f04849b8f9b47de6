/*
 * Callbacks for a permission request: rationale and rejection name one permission, while granted
 * names none.
 */
package com.alibaba.gov.android.foundation.permission;

@Deprecated
public interface PermissionCallback {

    void shouldShowRational(String permission);

    void onPermissionReject(String permission);

    void onPermissionGranted();

}
