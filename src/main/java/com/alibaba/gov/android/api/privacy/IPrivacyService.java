package com.alibaba.gov.android.api.privacy;

import android.support.v4.app.FragmentManager;

/**
 * The privacy tip: its page, its dialog and listeners for its events.
 */
public interface IPrivacyService {
    void openPrivacyPage();

    void showPrivacyTip(FragmentManager fragmentManager, String tag, IPrivacyCallback privacyCallback);

    void addPrivacyTipEventListener(PrivacyTipEventListener privacyTipEventListener);
}
