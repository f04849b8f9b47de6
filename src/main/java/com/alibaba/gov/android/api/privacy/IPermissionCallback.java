package com.alibaba.gov.android.api.privacy;

/**
 * Result of a runtime-permission request: all granted, or the first permission that was refused
 * (with or without "don't ask again").
 */
public interface IPermissionCallback {
    void onPermissionGranted();

    void shouldShowRational(String permission);

    void onPermissionReject(String permission);
}
