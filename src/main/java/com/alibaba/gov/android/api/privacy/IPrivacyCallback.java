package com.alibaba.gov.android.api.privacy;

/**
 * The user's answer to the privacy tip.
 */
public interface IPrivacyCallback {
    void onAgree();

    void onDisagree();
}
