/*
 * Passes a monitoring event from script to the app's monitor service, choosing the call by
 * monitorType. success, fail, count and timeCost go to the app monitor API with module and
 * modulePoint; pageIn, pageOut, exposure and click go to the user operation API with pageName,
 * plus actionName for exposure and click. Every field is read up front whatever the type, and
 * bizInfo is turned into a string map for every call. Failures report code 2 for a missing or
 * unknown type, 5 when no monitor service is registered, and 1 when an exception is thrown while
 * reporting.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class MonitorTracePlugin extends EGApiPlugin {
    /**
     * Accepted monitorType values, compared exactly and case-sensitively in execute; "Click", for
     * example, is reported as unknown.
     */
    private static final String TYPE_SUCCESS = "success";
    private static final String TYPE_FAIL = "fail";
    private static final String TYPE_COUNT = "count";
    private static final String TYPE_TIMECOST = "timeCost";
    private static final String TYPE_PAGE_IN = "pageIn";
    private static final String TYPE_PAGE_OUT = "pageOut";
    private static final String TYPE_EXPOSURE = "exposure";
    private static final String TYPE_CLICK = "click";

    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        String monitorType = params.getString("monitorType");

        if (TextUtils.isEmpty(monitorType)) {
            callback.onFailure(2, "monitorType is null");
            return;
        }

        IZWMonitor monitorManager = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());

        if (monitorManager == null) {
            callback.onFailure(5, "monitor is null");
            return;
        }

        try {
            String module = params.getString("module");
            String modulePoint = params.getString("modulePoint");
            String bizInfo = params.getString("bizInfo");
            // bizInfo arrives as a JSON string and each value is turned into a string; for
            // example, {"n":3,"ok":true} becomes n to "3" and ok to "true".
            HashMap<String, String> bizInfoMap = new HashMap<String, String>();
            // A missing or malformed bizInfo is only logged, so the event is still reported with
            // whatever entries were already copied, possibly none.
            try {
                JSONObject jo = JSON.parseObject(bizInfo);
                for (Map.Entry<String, Object> entries : jo.entrySet()) {
                    bizInfoMap.put(entries.getKey(), String.valueOf(entries.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String errorCode = params.getString("errorCode");
            String errorMsg = params.getString("errorMsg");
            // count and timeCost are boxed and stay null when absent; each is passed on only for
            // its own monitorType.
            Integer count = params.getInteger("count");
            Long timeCost = params.getLong("timeCost");

            //for pageIn/pageOut/click/exposure
            String pageName = params.getString("pageName");
            String actionName = params.getString("actionName");



            // The type is known to be non-empty here; the chain passes module and modulePoint only
            // to the app monitor calls, and pageName and actionName only to the user operation
            // calls.
            if (TextUtils.equals(monitorType, TYPE_SUCCESS)) {
                monitorManager.getAppMonitorApi().commitSuccess(module, modulePoint, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_FAIL)) {
                monitorManager.getAppMonitorApi().commitFail(module, modulePoint, errorCode, errorMsg, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_COUNT)) {
                monitorManager.getAppMonitorApi().commitCount(module, modulePoint, count, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_TIMECOST)) {
                monitorManager.getAppMonitorApi().commitTimeCost(module, modulePoint, timeCost, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_PAGE_IN)) {
                monitorManager.getUserOperationApi().pageIn(pageName, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_PAGE_OUT)) {
                monitorManager.getUserOperationApi().pageOut(pageName, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_EXPOSURE)) {
                monitorManager.getUserOperationApi().exposure(pageName, actionName, bizInfoMap);
            } else if (TextUtils.equals(monitorType, TYPE_CLICK)) {
                monitorManager.getUserOperationApi().click(pageName, actionName, bizInfoMap);
            } else {
                callback.onFailure(2, "unknown monitorType: " + monitorType);
                return;
            }

            // onSuccess with no argument confirms only that the event was handed to the monitor
            // service without an exception.
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }

}
