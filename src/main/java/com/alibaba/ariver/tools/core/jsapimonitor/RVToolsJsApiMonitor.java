/*
 * Keeps recorded JS API performance models in one process-wide instance, grouped first by page
 * path and then by call id. Every reader and writer is synchronized on that instance, so recording
 * from callback threads and reading for export do not interleave. Readers get fresh lists, but the
 * models inside are the same stored objects.
 */
package com.alibaba.ariver.tools.core.jsapimonitor;

import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Keep
public class RVToolsJsApiMonitor {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile RVToolsJsApiMonitor sInstance;

    /**
     * Outer key is the page path, inner key the call id.
     */
    private final Map<String, ArrayMap<String, JsApiPerformanceModel>> mJsApiArrayMap = new ArrayMap<>();

    private RVToolsJsApiMonitor() {
    }

    public static RVToolsJsApiMonitor getInstance() {
        if (null == sInstance) {
            synchronized (RVToolsJsApiMonitor.class) {
                if (null == sInstance) {
                    sInstance = new RVToolsJsApiMonitor();
                }
            }
        }
        return sInstance;
    }

    public synchronized void monitorJsApiPerformance(String pagePath, JsApiPerformanceModel jsApiPerformanceModel) {
        // Models with an empty page, a null model or an empty call id are dropped silently.
        if (!TextUtils.isEmpty(pagePath) && null != jsApiPerformanceModel &&
                !TextUtils.isEmpty(jsApiPerformanceModel.getCallId())) {
            ArrayMap<String, JsApiPerformanceModel> jsApiPerformanceModelArrayMap = mJsApiArrayMap.get(pagePath);
            if (jsApiPerformanceModelArrayMap == null) {
                jsApiPerformanceModelArrayMap = new ArrayMap<>();
            }
            mJsApiArrayMap.put(pagePath, jsApiPerformanceModelArrayMap);
            // A second model with the same call id on the same page replaces the first.
            jsApiPerformanceModelArrayMap.put(jsApiPerformanceModel.getCallId(), jsApiPerformanceModel);
        }
    }

    public synchronized JsApiPerformanceModel getJsApiPerformanceModel(String pagePath, String callId) {
        ArrayMap<String, JsApiPerformanceModel> jsApiPerformanceModelArrayMap = mJsApiArrayMap.get(pagePath);
        // Returns null when either the page or the call id is unknown.
        return null != jsApiPerformanceModelArrayMap ? jsApiPerformanceModelArrayMap.get(callId) : null;
    }

    public synchronized List<JsApiPerformanceModel> getPerformanceModeByPage(String pagePath) {
        ArrayMap<String, JsApiPerformanceModel> jsApiPerformanceModelArrayMap = mJsApiArrayMap.get(pagePath);
        // A new list each time, empty for an unknown page, so callers may change it without
        // touching the store.
        return null != jsApiPerformanceModelArrayMap ? new ArrayList<>(jsApiPerformanceModelArrayMap.values())
                : new ArrayList<JsApiPerformanceModel>();
    }

    public synchronized Map<String, List<JsApiPerformanceModel>> getAll() {
        Map<String, List<JsApiPerformanceModel>> allModels = new HashMap<>();
        Set<String> pagePaths = mJsApiArrayMap.keySet();
        for (String pagePath : pagePaths) {
            // Calling another synchronized method here is allowed because the instance lock is
            // reentrant; pages with no models are left out.
            List<JsApiPerformanceModel> jsApiPerformanceModelList = getPerformanceModeByPage(pagePath);
            if (jsApiPerformanceModelList != null && jsApiPerformanceModelList.size() > 0) {
                allModels.put(pagePath, jsApiPerformanceModelList);
            }
        }
        return allModels;
    }

    public synchronized void clear(String pagePath) {
        // Drops the whole group for one page; other pages are kept.
        mJsApiArrayMap.remove(pagePath);
    }

    public synchronized void clearAll() {
        this.mJsApiArrayMap.clear();
    }

}
