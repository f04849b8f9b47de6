/*
 * Tells every listener registered on the PrivacyServiceImpl singleton that the privacy tip was
 * shown, agreed to or declined, in the order the listeners were added.
 */
package com.alibaba.gov.android.privacy.service.tip.service;

import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;

import java.util.List;

public class PrivacyServiceImplHelper {

    public static void show() {
        List<PrivacyTipEventListener> privacyTipEventListeners = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        // The list is created with the singleton and never replaced, so the null test never fires
        // here; an empty list returns early.
        if (null == privacyTipEventListeners || privacyTipEventListeners.isEmpty()) {
            return;
        }
        for (PrivacyTipEventListener eventListener : privacyTipEventListeners) {
            // onShow always receives null as its argument here.
            eventListener.onShow(null);
        }
    }

    public static void onAgreeEvent() {
        List<PrivacyTipEventListener> privacyTipEventListeners = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (null == privacyTipEventListeners || privacyTipEventListeners.isEmpty()) {
            return;
        }
        for (PrivacyTipEventListener eventListener : privacyTipEventListeners) {
            eventListener.onAgree();
        }
    }

    public static void onDisagreeEvent() {
        List<PrivacyTipEventListener> privacyTipEventListeners = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (null == privacyTipEventListeners || privacyTipEventListeners.isEmpty()) {
            return;
        }
        for (PrivacyTipEventListener eventListener : privacyTipEventListeners) {
            eventListener.onDisagree();
        }
    }


}
