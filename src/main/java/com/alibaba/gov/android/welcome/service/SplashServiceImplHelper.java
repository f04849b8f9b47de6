package com.alibaba.gov.android.welcome.service;

import com.alibaba.gov.android.api.splash.SplashEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tells the splash event listeners what happened on the splash page: shown, skipped or tapped.
 */
public class SplashServiceImplHelper {

    private static final List<SplashEventListener> sSplashEventListeners = new ArrayList<>();

    public static void addSplashEventListener(SplashEventListener listener) {
        if (listener != null) {
            sSplashEventListeners.add(listener);
        }
    }

    public static void show(Map<String, Object> params) {
        for (SplashEventListener listener : sSplashEventListeners) {
            listener.onShow(params);
        }
    }

    public static void skipSplashPageEvent(Map<String, Object> params) {
        for (SplashEventListener listener : sSplashEventListeners) {
            listener.skipSplashPageEvent(params);
        }
    }

    public static void onPageClicked(Map<String, Object> params) {
        for (SplashEventListener listener : sSplashEventListeners) {
            listener.onPageClicked(params);
        }
    }
}
