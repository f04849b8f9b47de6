package com.alibaba.gov.android.zwmonitor.consumer;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Shapes monitor records for the debug tool's monitor page: user operations (page in, click,
 * exposure, launch) and app monitor points (success, fail, count, time cost). Absent parts are
 * left out.
 */
public class DebugToolInfoFormatter {

    public static JSONObject getUserOperationInfo(String actionType, String modulePoint, Map<String, String> actionInfo,
                                                  Map<String, String> globalProperty, Map<String, String> bizInfo) {
        JSONObject info = new JSONObject();
        info.put("category", "userOperation");
        info.put("actionType", actionType);
        put(info, "modulePoint", modulePoint);
        put(info, "actionInfo", actionInfo);
        put(info, "globalProperty", globalProperty);
        put(info, "bizInfo", bizInfo);
        info.put("timestamp", System.currentTimeMillis());
        return info;
    }

    public static JSONObject getAppMonitorInfo(String actionType, String module, String modulePoint, String modulePointType,
                                               Map<String, String> actionInfo, Map<String, String> bizInfo) {
        JSONObject info = new JSONObject();
        info.put("category", "appMonitor");
        info.put("actionType", actionType);
        put(info, "module", module);
        put(info, "modulePoint", modulePoint);
        put(info, "modulePointType", modulePointType);
        put(info, "actionInfo", actionInfo);
        put(info, "bizInfo", bizInfo);
        info.put("timestamp", System.currentTimeMillis());
        return info;
    }

    private static void put(JSONObject info, String key, Object value) {
        if (value != null) {
            info.put(key, value);
        }
    }
}
