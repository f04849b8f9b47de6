/*
 * Static entry point for monitoring that delegates every call to NewZWMonitorUtils. init sets the
 * user agent, site id and location as global properties. Tracing methods come in two forms:
 * deprecated ones that take the page name as a string, and ones that take an IPageMonitor, whose
 * page name comes from the @TracePage annotation on its class. pageAppear and pageDisAppear send
 * page entry and exit with no extra parameters.
 */
package com.alibaba.zjzwfw.monitor;

import android.app.Application;
import android.text.TextUtils;

import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.ali.zw.framework.tools.RegionUtil;

import java.util.Map;

public class ZWMonitorUtils {


    /**
     * 初始化基础参数
     * @param application
     */
    public static void init(Application application) {
        // 地区id
        String regionCode = RegionUtil.getAppRegionCode();
        // 基础参数
        NewZWMonitorUtils.setGlobalProperty(IMonitorKey.KEY_USER_AGENT, "android");
        // A null or empty region code falls back to a fixed default site id, so siteId is never
        // empty.
        NewZWMonitorUtils.setGlobalProperty(IMonitorKey.KEY_SITE_ID, TextUtils.isEmpty(regionCode) ? "330110" : regionCode);
        // The location value is passed on as returned, without any check for null or empty.
        NewZWMonitorUtils.setGlobalProperty(IMonitorKey.KEY_LOCATION, RegionUtil.getGdLbs());
    }

    /**
     * 启动app
     *
     * @param params Map
     */
    public static void traceStartApp(Map<String, String> params) {
        // A HashMap argument is passed through as the same object; any other Map is copied first.
        NewZWMonitorUtils.appIn(params);
    }

    /**
     * 设置用户infomap(全局可见)
     *
     * @param key 属性key
     * @param value 属性值
     */
    public static void setGlobalProperty(String key, String value) {
        NewZWMonitorUtils.setGlobalProperty(key, value);
    }

    /**
     * click监控，页面页面传string
     * @param pageName
     * @param eventCode
     * @param params
     */
    @Deprecated
    public static void traceClickEvent(String pageName, String eventCode, Map<String, String> params) {
        NewZWMonitorUtils.click(pageName, eventCode, params);
    }

    /**
     * 曝光
     * @param pageName
     * @param eventCode
     * @param params
     */
    @Deprecated
    public static void traceExposureEvent(String pageName, String eventCode, Map<String, String> params) {
        NewZWMonitorUtils.exposure(pageName, eventCode, params);
    }

    //////////////////////////////

    /**
     * click监控，页面页面传Object
     * @param monitor
     * @param eventCode
     * @param params
     */
    public static void traceClickEvent(IPageMonitor monitor, String eventCode, Map<String, String> params) {
        // The page name comes from @TracePage on the monitor's runtime class; if the annotation is
        // missing, it is null.
        NewZWMonitorUtils.click(monitor, eventCode, params);
    }

    /**
     * 曝光
     * @param monitor
     * @param eventCode
     * @param params
     */
    public static void traceExposureEvent(IPageMonitor monitor, String eventCode, Map<String, String> params) {
        NewZWMonitorUtils.exposure(monitor, eventCode, params);
    }

    /**
     * 设置用户id以及账号，登录或者登出时调用
     * @param userId
     * @param account
     */
    public static void updateUserAccount(String userId, String account) {
        NewZWMonitorUtils.updateUserAccount(userId, account);
    }


    public static void pageAppear(IPageMonitor monitor) {
        // Null params are sent to pageIn as null, since castToHashMap returns null for them.
        NewZWMonitorUtils.pageIn(monitor, null);
    }

    public static void pageDisAppear(Object monitor) {
        // Takes any Object rather than an IPageMonitor, so any class carrying @TracePage can
        // report its exit.
        NewZWMonitorUtils.pageOut(monitor, null);
    }

    public static void updatePageName(Object object, String newPageName) {
        // The new name is forwarded unchanged to the service's user-operation API.
        NewZWMonitorUtils.updatePageName(object, newPageName);
    }

}
