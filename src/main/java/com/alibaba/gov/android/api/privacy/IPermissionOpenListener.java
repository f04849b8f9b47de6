package com.alibaba.gov.android.api.privacy;

/**
 * Result of sending the user to a system settings page to switch a permission on.
 */
public interface IPermissionOpenListener {
    void onPermissionOpened();

    void onPermissionReject();
}
