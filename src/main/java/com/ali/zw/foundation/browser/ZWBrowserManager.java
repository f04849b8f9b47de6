/*
 * Process-wide singleton holding per-page business parameters as Bundles keyed by class name, plus
 * single slots for JS callbacks (resume, map, login and a common one) that other code stores and
 * fetches. The typed getters look up a class's Bundle and read one key from it.
 */
package com.ali.zw.foundation.browser;

import android.content.Context;
import android.os.Bundle;

import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import java.util.HashMap;
import java.util.Map;

public class ZWBrowserManager {

    /**
     * Bundle keys; ORG_URL is the key BrowserHelper.openH5Page reads the target URL from.
     */
    public static class BizParam {
        public static String CLASS_NAME = "classname";
        public static String FROM_WHRER = "fromWhere";
        public static String ORG_URL = "url";
        public static String ORIGIN = "origin";
        public static String SERVICE_ID = "serviceId";
        public static String SERVICE_IMG = "serviceImg";
        public static String IS_SERVICE_APP = "isServiceApp";
        public static String IS_SHARED = "isShared";
    }

    private Map<String, Bundle> mBizParam = new HashMap<>();
    private IJSCallback mOnResumeCallback;
    private IJSCallback mMapCallback;
    private IJSCallback mLoginCallback;

    private IJSCallback mCommonCallback;

    private Context mContext;

    private boolean mInited = false;

    private ZWBrowserManager() {

    }

    public String getStringParam(String className, String key) {
        Bundle bundle = mBizParam.get(className);
        // A missing or empty Bundle yields an empty string, but a Bundle that lacks the key yields
        // null from getString.
        if (bundle == null || bundle.isEmpty()) {
            return "";
        }

        return bundle.getString(key);
    }

    public Boolean getBooleanParam(String className, String key) {
        Bundle bundle = mBizParam.get(className);
        // Null means no Bundle for the class; once one exists, an absent key reads as false.
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }

        return bundle.getBoolean(key);
    }

    public Integer getIntegerParam(String className, String key) {
        Bundle bundle = mBizParam.get(className);
        // Likewise, an absent key in an existing Bundle reads as 0 rather than null.
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }

        return bundle.getInt(key);
    }

    public Context getContext() {
        return mContext;
    }

    public IJSCallback getOnResumeCallback() {
        return mOnResumeCallback;
    }

    /**
     * Each slot holds one callback; setting it again replaces the previous one.
     */
    public void setOnResumeCallback(IJSCallback onResumeCallback) {
        mOnResumeCallback = onResumeCallback;
    }

    public IJSCallback getMapCallback() {
        return mMapCallback;
    }

    public void setMapCallback(IJSCallback mapCallback) {
        mMapCallback = mapCallback;
    }

    public IJSCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void setLoginCallback(IJSCallback callback) {
        mLoginCallback = callback;
    }


    public IJSCallback getCommonCallback() {
        return mCommonCallback;
    }

    public void setCommonCallback(IJSCallback callback) {
        mCommonCallback = callback;
    }


    /**
     * The holder class is initialized on the first getInstance call, which builds the instance
     * lazily and, by JVM class-initialization rules, only once.
     */
    private static class SingletonHolder {
        public static final ZWBrowserManager INSTANCE = new ZWBrowserManager();
    }

    public static final ZWBrowserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

}
