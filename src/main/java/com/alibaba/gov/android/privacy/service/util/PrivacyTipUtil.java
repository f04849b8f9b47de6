/*
 * Reads and writes one boolean preference that LaunchPrivacyTipTask uses to decide whether to skip
 * the privacy page. It reads false until markPrivacyTipPageOpened writes true, and apply() commits
 * that write asynchronously.
 */
package com.alibaba.gov.android.privacy.service.util;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class PrivacyTipUtil {

    private static final String KEY_GOV_PRIVACY_AGREED = "key_gov_privacy_agreed";

    public static boolean privacyTipPageAlreadyOpened() {
        return SharedPreferencesUtil.getBoolean(KEY_GOV_PRIVACY_AGREED, false);
    }

    public static void markPrivacyTipPageOpened() {
        SharedPreferencesUtil.getSharedPreferences().edit().putBoolean(KEY_GOV_PRIVACY_AGREED, true).apply();
    }
}
