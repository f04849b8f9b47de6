package com.alibaba.gov.android.api.privacy;

/**
 * Called when the user comes back from the app's system detail settings page.
 */
public interface ISettingDetailOpenListener {
    void onSettingPageClosed();
}
