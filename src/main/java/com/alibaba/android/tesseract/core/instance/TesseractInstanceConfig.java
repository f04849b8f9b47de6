/*
 * Fluent configuration holder for a rendering instance: each setter stores one value and returns
 * this, so calls can be chained before the object is passed to instance creation. Fields hold the
 * page name, gzip and login-request flags, the render-error alert flag, a debug bit mark and a
 * background colour. No setter validates its input, and unset fields keep the initial values
 * declared below.
 */
package com.alibaba.android.tesseract.core.instance;

import android.graphics.Color;

/**
 * 配置信息
 */
public class TesseractInstanceConfig {
    // 用来区分数据，也可以作为环境
    private String mPageName;

    // 是否需要使用gzip
    private boolean mGzip = false;

    // 请求是否需要登录
    private boolean mRequestNeedLogin = false;

    // 是否展示渲染异常的红色框
    private boolean mUseRenderErrorAlert = false;

    // 是否开启调试,组件收入到该类中，采用标记的方式，
    // 可以知道调试哪些，方便后续扩展，但是一定要有限定，不然会导致标记判断条件遍布，而且复杂度很高
    private int componentDebugMark = 0;

    // 页面的背景色
    private int mBgColor = Color.parseColor("#ffffff");

    /**
     * Stored exactly as given; null or empty names are accepted here.
     */
    public TesseractInstanceConfig pageName(String pageName) {
        mPageName = pageName;

        return this;
    }

    // 设置背景色
    public TesseractInstanceConfig backgroundColor(int color) {
        // Takes a packed ARGB int, as produced by Color.parseColor, not a colour string.
        this.mBgColor = color;
        return this;
    }

    // 获取背景色
    public int getBackgroundColor() {
        return mBgColor;
    }

    public String getPageName() {
        return mPageName;
    }

    public TesseractInstanceConfig gzip(boolean gzip) {
        mGzip = gzip;

        return this;
    }

    public TesseractInstanceConfig requestNeedLogin(boolean require) {
        mRequestNeedLogin = require;
        return this;
    }

    public boolean isRequestNeedLogin() {
        return mRequestNeedLogin;
    }

    public boolean getGzip() {
        return mGzip;
    }

    public TesseractInstanceConfig useRenderErrorAlert(boolean use) {
        this.mUseRenderErrorAlert = use;
        return this;
    }

    public boolean isUseRenderErrorAlert() {
        return mUseRenderErrorAlert;
    }

    public int getComponentDebugMark() {
        return componentDebugMark;
    }

    /**
     * Stored as a raw int with no range check, so any bit pattern is accepted.
     */
    public TesseractInstanceConfig setComponentDebugMark(int componentDebugMark) {
        this.componentDebugMark = componentDebugMark;
        return this;
    }
}
