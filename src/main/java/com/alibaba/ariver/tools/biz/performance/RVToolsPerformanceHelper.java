/*
 * Extracts the t2 page-load time from the web view's startup statistics and hands it to a
 * PagePerformanceCallback. registerPagePerformanceCallback runs only inside the wallet container.
 * It reads the app start time from scene params and uses reflection to ask the page's web view for
 * its statistics string. The asynchronous ValueCallback then parses that string into key-value
 * pairs, derives an absolute t2 end time and reports it relative to app start. A parse failure,
 * non-positive time or reflection error goes to onError instead.
 */
package com.alibaba.ariver.tools.biz.performance;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsPlatformUtil;
import com.alibaba.ariver.tools.utils.RVToolsReflectUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提取页面启动统计的性能指标，用于获取t2等时间指标
 */
@Keep
public class RVToolsPerformanceHelper {

    private final static String LOG_TAG = "RVTools_RVToolsPerformanceHelper";

    private RVToolsPerformanceHelper() {
    }

    /**
     * 解析UcData字符串，生成key-value
     *
     * @param ucData UcData字符串
     * @return 解析后的结果集
     */
    @NonNull
    private static Map<String, String> parseUCData(String ucData) {
        final Map<String, String> parseResult = new HashMap<>();
        if (ucData != null) {
            // The input is semicolon-separated key:value items, so sc:100;sr:5000;e0:160 gives
            // three entries. Items with no colon or with a blank key or value are dropped. Keys
            // are stored untrimmed, and a value containing a further colon keeps only the text
            // before it.
            final String[] ucDataItems = ucData.split(";");
            for (String item : ucDataItems) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                final String[] kv = item.split(":");
                if (kv.length < 2 || TextUtils.isEmpty(kv[0].trim()) || TextUtils.isEmpty(kv[1].trim())) {
                    continue;
                }
                parseResult.put(kv[0], kv[1]);
            }
        }
        return parseResult;
    }

    private static long calculateT2EndTimeFromUcData(Map<String, String> parsedUcDataMap, long errorTime) {
        long t2Time = errorTime;
        try {
            long sc = Long.parseLong(parsedUcDataMap.get("sc"));
            long sr = Long.parseLong(parsedUcDataMap.get("sr"));
            long e0 = Long.parseLong(parsedUcDataMap.get("e0"));
            long e5 = Long.parseLong(parsedUcDataMap.get("e5"));
            // All four keys must be present and numeric, otherwise the exception path returns
            // errorTime. For example, sr 5000, e5 300, e0 160 and sc 100 give 5000 + 300 + (160 -
            // 100) = 5360.
            long t2EndTimeInMills = sr + e5 + (e0 - sc);
            t2Time = t2EndTimeInMills;
            RVLogger.d(LOG_TAG, "t2EndTimeInMills= " + t2EndTimeInMills + "ms");
        } catch (Throwable throwable) {
            RVLogger.e(LOG_TAG, throwable);
        }
        return t2Time;
    }

    /**
     * 注册性能指标回调
     */
    public static void registerPagePerformanceCallback(final Page page, final PagePerformanceCallback performanceCallback) {
        if (page == null || performanceCallback == null) {
            RVLogger.d(LOG_TAG, "page or performanceCallback is null");
            return;
        }
        boolean isInWallet = RVToolsPlatformUtil.isInWallet();
        if (!isInWallet) {
            RVLogger.d(LOG_TAG, "isInWallet = false");
            return;
        }
        //获取启动时间
        final RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        final App app = rvToolsManager.getBindApp();
        // Read once before the async callback so that t2 is measured from this value; for example,
        // an end time of 5360 and a start of 5000 yield t2 360.
        final long appStartTime = app.getSceneParams().getLong("nxAppStartTime"); //应用启动时间
        RVLogger.d(LOG_TAG, "appStartTime= " + appStartTime + "ms");
        final ValueCallback<String> valueCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                final Map<String, String> parsedUcDataMap = parseUCData(value);
                if (parsedUcDataMap.size() <= 0) {
                    final RuntimeException runtimeException = new RuntimeException("ucData.size() <= 0");
                    performanceCallback.onError(runtimeException);
                    return;
                }
                long t2EndTimeInMills = calculateT2EndTimeFromUcData(parsedUcDataMap, -1);
                // The -1 error value and any other non-positive end time are reported as errors
                // rather than as a timing.
                if (t2EndTimeInMills > 0) {
                    long t2Time = t2EndTimeInMills - appStartTime; // 相对时间
                    RVLogger.d(LOG_TAG, "t2= " + t2Time + "ms");
                    performanceCallback.onReceiveUcPerformanceData(page, t2Time, parsedUcDataMap);
                } else {
                    final RuntimeException runtimeException = new RuntimeException("t2 <= 0");
                    performanceCallback.onError(runtimeException);
                }
            }
        };

        try {
            // The web view is obtained as a plain Object through reflection; any failure here,
            // including a missing method, goes to onError.
            final Object apWebView = RVToolsReflectUtils.callMethod(page, "getWebView", null, null);
            RVToolsReflectUtils.callMethod(apWebView, "getStartupPerformanceStatistics", new Class[]{ValueCallback.class}, new Object[]{valueCallback});
        } catch (Throwable throwable) {
            performanceCallback.onError(throwable);
            RVLogger.e(LOG_TAG, throwable);
        }
    }

    public interface PagePerformanceCallback {
        void onReceiveUcPerformanceData(Page page, long t2, Map<String, String> originalDataMap);

        void onError(Throwable throwable);
    }
}
