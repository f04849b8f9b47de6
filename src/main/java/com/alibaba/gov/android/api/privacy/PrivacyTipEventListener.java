package com.alibaba.gov.android.api.privacy;

import java.util.Map;

/**
 * Observes the privacy tip: shown, agreed or refused.
 */
public interface PrivacyTipEventListener {
    void onShow(Map<String, Object> map);

    void onAgree();

    void onDisagree();
}
