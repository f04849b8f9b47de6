package com.sensetime.liveness.api;

import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * The user-service base address the liveness licence service is built on. NetworkUtil sets it
 * whenever it reloads the service addresses; until then it is the build's BASE_USER_URL.
 */
public class BaseUrlManager {
    private static final BaseUrlManager INSTANCE = new BaseUrlManager();

    private String baseUserUrl = BuildConfig.BASE_USER_URL.toString();

    public static BaseUrlManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUserUrl() {
        return baseUserUrl;
    }

    public void setBaseUserUrl(String baseUserUrl) {
        this.baseUserUrl = baseUserUrl;
    }
}
