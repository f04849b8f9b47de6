/*
 * Holds the affair module's app id, the server host and the request and page paths. Callers join
 * HOST_AFFAIR_USE with a path to build the URL for each request.
 */
package com.ali.zw.biz.affair;

import android.text.TextUtils;

import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * 办事相关的常量值
 * 接口域名按构建类型选择; every environment's host is the portal server setting (BuildConfig.PORTAL_SERVER)
 */
public class AffairConstants {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String HOST_PRE = BuildConfig.PORTAL_SERVER;
    public static final String HOST_ONLINE = BuildConfig.PORTAL_SERVER;
    public static final String HOST_DAILY = BuildConfig.PORTAL_SERVER;
    /**
     * The two literal strings never match, so this always resolves to HOST_ONLINE.
     */
    public static final String HOST_AFFAIR_USE = TextUtils.equals("debug", "release") ? HOST_DAILY : HOST_ONLINE;
    public static final String PATH_FORM_ULTRON = "/form/ultronage";
    public static final String PATH_FORM_EXECUTE = "/api/reception/execute";
    public static final String PATH_RECEPTION = "/matter/reception";
    /**
     * A format template whose three %s slots are filled in order with orderId, matterId and
     * sequenceNo.
     */
    public static final String PATH_H5_RESULT = "/m/portal/result?orderId=%s&matterId=%s&sequenceNo=%s";
    public static final String INTENT_BUNDLE_AFFAIR = "affair_bundle";
}
