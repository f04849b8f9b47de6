/*
 * Reports click, exposure and custom events to the monitoring service found through
 * ServiceManager, and skips silently when no such service is registered. Page-load failures and
 * missing events are both reported as the custom event Page_Load_Failure, with an ErrorCode entry
 * and an optional ErrorMsg entry. JSON arguments are flattened to string maps before being sent.
 */
package com.alibaba.android.tesseract.core.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控上报工具类
 */
public class MonitorUtils {

    public static void commit(String key, Map<String, String> args) {
    }

    public static void traceClickEvent(String pageName, String arg1, JSONObject args) {
        IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitor != null) {
            // The JSON arguments are flattened with jsonToMap, so a null args object sends an
            // empty map.
            monitor.getUserOperationApi().click(pageName, arg1, jsonToMap(args));
        }
    }

    public static void traceExposureEvent(String pageName, String arg1, JSONObject args) {
        IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitor != null) {
            monitor.getUserOperationApi().exposure(pageName, arg1, jsonToMap(args));
        }
    }

    public static void traceCustomEvent(String pageName, String eventCode, Map<String, String> argsMap) {
        IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitor != null) {
            monitor.traceCustomEvent(pageName, eventCode, argsMap);
        }
    }

    /**
     * When the caller passes a map, that same map is modified: ErrorCode is always added, and
     * ErrorMsg is added only when errorMsg is non-empty.
     */
    public static void tracePageLoadFail(String pageName, @NonNull String errorCode, String errorMsg, Map<String, String> argsMap) {
        if (argsMap == null) {
            argsMap = new HashMap<>();
        }
        argsMap.put("ErrorCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            argsMap.put("ErrorMsg", errorMsg);
        }
        traceCustomEvent(pageName, "Page_Load_Failure", argsMap);
    }

    public static void traceEventNotFound(String pageName, TesseractEvent event) {
        Map<String, String> map = new HashMap<>();
        if (event == null) {
            map.put("ErrorMsg", "event null");
        }
        map.put("ErrorCode", "EVENT_NOT_FOUND");
        // With a null event the reads below throw. The throwable is logged, and the map is still
        // sent with ErrorMsg "event null" and ErrorCode EVENT_NOT_FOUND.
        try {
            map.put("eventId", event.getEventType());
            map.put("params", event.getEventParams());
        } catch (Throwable t) {
            LogUtils.e(MonitorUtils.class.getSimpleName(), "logErrorUltronEvent", t.getMessage());
        }
        traceCustomEvent(pageName, "Page_Load_Failure", map);
    }


    /**
     * Null values become empty strings and all others go through String.valueOf, so
     * {"a":1,"b":null} gives a="1" and b="", nested objects become their JSON text, and a null
     * JSONObject gives an empty map.
     */
    public static HashMap<String, String> jsonToMap(JSONObject args) {
        HashMap<String, String> map = new HashMap<>();
        if (args != null) {
            for (Map.Entry<String, Object> entry : args.entrySet()) {
                Object objVal = entry.getValue();
                map.put(entry.getKey(), objVal == null ? "" : String.valueOf(objVal));
            }
        }
        return map;
    }
}
