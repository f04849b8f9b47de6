/*
 * Static helpers for H5 pages: opening a URL through the Jupiter service, a debug-console script
 * switch, and monitoring calls that report JS API use, failures, load times and JSSDK events. Most
 * tracking methods send a click trace through ZWMonitorUtils with a platform tag and then, when
 * the IZWMonitor service is found, also commit a count, failure or time cost to its app monitor.
 * trackContainerPerf, trackJssdk and trackJssdkIntercept only trace, and trackPageError only
 * commits. URLs are cut at their query string by simpleUrl before being reported as the host URL,
 * so the same page with different parameters reports the same value.
 */
package com.ali.zw.foundation.browser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;

import java.util.HashMap;
import java.util.Map;

public class BrowserHelper {

    static final String NEBULA_H5_ACTIVITY = "com.ali.zw.foundation.browser.ZWBridgeActivity";

    /**
     * Public and mutable, so any caller can switch the debug console on; isErudaEnable just reads
     * it.
     */
    public static boolean sErudaEnable = false;
    /**
     * JavaScript meant to be evaluated in the page: it appends a script element loading the eruda
     * bundle and calls eruda.init two seconds later, giving the script time to load.
     */
    public static final String ERUDA_SRIPT = "var script = document.createElement('script');"
            + "script.type = 'text/javascript';"
            + "script.src = \"//cdn.bootcss.com/eruda/1.5.2/eruda.min.js\";"
            + "document.body.appendChild(script);"
            + "setTimeout(() => {eruda.init()}, 2000);";

    /**
     * Captured once when the class is initialized, not per page, so it marks the first use of
     * BrowserHelper in the process.
     */
    public static long containerStartTime = System.currentTimeMillis();

    public static void openH5Page(Context context, Bundle bundle) {
        // Returns silently when there is no bundle or its url entry is null or empty; otherwise
        // the whole bundle is passed on with the URL to startUrl.
        if (null == bundle || TextUtils.isEmpty(bundle.getString(ZWBrowserManager.BizParam.ORG_URL))) {
            return;
        }
        ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()))
                .startUrl(context, bundle.getString(ZWBrowserManager.BizParam.ORG_URL), bundle);
    }


    public static boolean isErudaEnable() {
        return sErudaEnable;
    }

    public static void trackJSAPI(String pageId, String api, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("app_host_url", simpleUrl(url));
        map.put("jsapi_name", api);
        map.put("platform", "android");
        ZWMonitorUtils.traceClickEvent(pageId, "jupiter_jsapi_invoke", map);
        // The monitor service may be absent; the click trace above is sent either way, and only
        // this second report depends on it. The map here omits the platform key.
        IZWMonitor mService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null != mService) {
            HashMap<String, String> argsMap = new HashMap<>();
            argsMap.put("app_host_url", simpleUrl(url));
            argsMap.put("jsapi_name", api);
            mService.getAppMonitorApi().commitCount(pageId, "jupiter_jsapi_invoke", 1, argsMap);
        }
    }

    public static void trackJsapiError(String pageId, String api, String url, String errorCode, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("app_host_url", simpleUrl(url));
        map.put("jsapi_name", api);
        map.put("platform", "android");
        map.put("error_code", errorCode);
        map.put("error_msg", errorMsg);
        ZWMonitorUtils.traceClickEvent(pageId, "jupiter_jsapi_invoke_failed", map);
        IZWMonitor mService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null != mService) {
            HashMap<String, String> argsMap = new HashMap<>();
            argsMap.put("app_host_url", simpleUrl(url));
            argsMap.put("jsapi_name", api);
            mService.getAppMonitorApi().commitFail(pageId, "jupiter_jsapi_invoke_failed", errorCode, errorMsg, argsMap);
        }
    }

    public static void trackContainerPerf(String pageId, long timeCost, String url) {
        // Only traces, and reports the stripped URL under url rather than app_host_url.
        Map<String, String> map = new HashMap<>();
        map.put("url", simpleUrl(url));
        map.put("time_cost", String.valueOf(timeCost));
        map.put("platform", "android");
        ZWMonitorUtils.traceClickEvent(pageId, "jupiter_container_load_perf", map);
    }

    public static void trackPerf(String pageId, long timeCost, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("app_host_url", simpleUrl(url));
        map.put("time_cost", String.valueOf(timeCost));
        map.put("platform", "android");
        ZWMonitorUtils.traceClickEvent(pageId, "jupiter_page_load_perf", map);
        IZWMonitor mService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null != mService) {
            HashMap<String, String> argsMap = new HashMap<>();
            argsMap.put("app_host_url", simpleUrl(url));
            mService.getAppMonitorApi().commitTimeCost(pageId, "jupiter_page_load_perf", timeCost, argsMap);
        }
    }

    public static void trackPageError(String pageId, int errorCode, String description, String url) {
        // Reports only to the app monitor, with both the stripped URL and the full URL including
        // its query under ErrorUrl; nothing is sent when the service is absent.
        IZWMonitor mService = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null != mService) {
            HashMap<String, String> argsMap = new HashMap<>();
            argsMap.put("app_host_url", simpleUrl(url));
            argsMap.put("ErrorCode", String.valueOf(errorCode));
            argsMap.put("ErrorMsg", description);
            argsMap.put("ErrorUrl", url);
            mService.getAppMonitorApi().commitFail(pageId, "jupiter_page_error", String.valueOf(errorCode), description, argsMap);
        }
    }

    public static void trackJssdk(String pageId, String action, String url, String pageUrl) {
        // The action argument is used directly as the event name, and both URLs are reported
        // unstripped.
        Map<String, String> map = new HashMap<>();
        map.put("jssdk_url", url);
        map.put("h5_url", pageUrl);
        map.put("platform", "android");
        ZWMonitorUtils.traceClickEvent(pageId, action, map);
    }

    public static void trackJssdkIntercept(String pageId, String action, String url, String latestUrl, String pageUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("jssdk_url", url);
        map.put("latest_url", latestUrl);
        map.put("h5_url", pageUrl);
        map.put("platform", "android");
        ZWMonitorUtils.traceClickEvent(pageId, action, map);
    }

    public static void tracePageDidLoader(String pageId, IPageMonitor service) {
        // 标记页面开始
        ZWMonitorUtils.pageAppear(service);
        // 更新自定义 spm 值
        ZWMonitorUtils.updatePageName(service, pageId);
        // 标记页面结束
        ZWMonitorUtils.pageDisAppear(service);
    }

    //将 url 中的参数去掉
    private static String simpleUrl(String url) {
        // Null and empty input are returned as is.
        if (TextUtils.isEmpty(url)) return url;

        // For a URL such as a/b?x=1 the index is 3 and the result is a/b. A '?' at index 0 fails
        // the > 0 test, so a string that is only a query comes back unchanged.
        int paramIndex = url.indexOf('?');
        if (paramIndex > 0 && paramIndex < url.length()) {
            return url.substring(0, paramIndex);
        }
        return url;
    }
}
