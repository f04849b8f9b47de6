/*
 * Builds flat string maps describing module success, failure, count and time-cost events and sends
 * each one to ATM through the ATMHelper singleton. It then mirrors the event to the debug tool
 * service when one is registered. Each commit method fills module, modulePoint and actionType and
 * folds in the caller's bizinfo. Fail, count and time cost also add an actionInfo entry serialized
 * to JSON with fastjson. The debug tool receives only the action type, module, module point and
 * the original bizinfo, not the merged map.
 */
package com.alibaba.gov.android.zwmonitor.mock;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.zwmonitor.ATMHelper;
import com.alibaba.gov.android.zwmonitor.consumer.DebugToolInfoFormatter;

import java.util.HashMap;
import java.util.Map;

public class MockAppMonitorApi implements IAppMonitorApi {
    @Override
    public void commitSuccess(String module, String modulePoint, HashMap<String, String> bizinfo) {
        Map<String, String> arg = new HashMap<>();
        arg.put("module", module);
        arg.put("modulePoint", modulePoint);
        arg.put("actionType", "success");
        if (bizinfo != null) {
            // bizinfo is merged after the fixed keys, so a bizinfo entry named module, modulePoint
            // or actionType replaces them; e.g. bizinfo {actionType: x} makes the sent actionType
            // x.
            arg.putAll(bizinfo);
        }
        ATMHelper.getInstance().sendToATM(arg, modulePoint, module);
        sendDebugTool("success", module, modulePoint, null, bizinfo);
    }

    @Override
    public void commitFail(String module, String modulePoint, String errorCode, String errorMsg, HashMap<String, String> bizinfo) {
        Map<String, String> arg = new HashMap<>();
        arg.put("module", module);
        arg.put("modulePoint", modulePoint);
        arg.put("actionType", "fail");
        Map<String, String> actionInfo = new HashMap<>();
        actionInfo.put("errorCode", errorCode);
        actionInfo.put("errorMsg", errorMsg);
        // Error code and message travel as one JSON string under actionInfo, e.g. an object
        // holding errorCode E1 and errorMsg timeout; the bizinfo merged next can still overwrite
        // it.
        arg.put("actionInfo", JSON.toJSONString(actionInfo));
        if (bizinfo != null) {
            arg.putAll(bizinfo);
        }
        ATMHelper.getInstance().sendToATM(arg, modulePoint, module);
        sendDebugTool("fail", module, modulePoint, null, bizinfo);
    }

    @Override
    public void commitCount(String module, String modulePoint, int count, HashMap<String, String> bizinfo) {
        Map<String, String> arg = new HashMap<>();
        arg.put("module", module);
        arg.put("modulePoint", modulePoint);
        if (bizinfo != null) {
            arg.putAll(bizinfo);
        }
        // Here bizinfo is merged first, so the actionType and actionInfo set afterwards win over
        // same-named bizinfo keys, unlike commitSuccess and commitFail.
        arg.put("actionType", "count");
        Map<String, String> actionInfo = new HashMap<>();
        // The count is stored as a decimal string, so count 3 yields actionInfo {"count":"3"}.
        actionInfo.put("count", String.valueOf(count));
        arg.put("actionInfo", JSON.toJSONString(actionInfo));
        ATMHelper.getInstance().sendToATM(arg, modulePoint, module);
        sendDebugTool("count", module, modulePoint, null, bizinfo);
    }

    @Override
    public void commitTimeCost(String module, String modulePoint, long timeCost, HashMap<String, String> bizinfo) {
        Map<String, String> arg = new HashMap<>();
        arg.put("module", module);
        arg.put("modulePoint", modulePoint);
        if (bizinfo != null) {
            arg.putAll(bizinfo);
        }
        arg.put("actionType", "timeCost");
        Map<String, String> actionInfo = new HashMap<>();
        actionInfo.put("timeCost", String.valueOf(timeCost));
        arg.put("actionInfo", JSON.toJSONString(actionInfo));
        ATMHelper.getInstance().sendToATM(arg, modulePoint, module);
        sendDebugTool("timeCost", module, modulePoint, null, bizinfo);
    }

    private void sendDebugTool(String actionType, String modulePoint, String modulePointType,
                               Map<String, String> actionInfo, Map<String, String> bizInfo) {
        // The service is looked up by interface name on every call; if none is registered, the
        // mirror step is skipped and only the ATM send has happened.
        IDebugToolService service = (IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        if (service != null) {
            // The module arrives in the modulePoint parameter and the module point in
            // modulePointType; the formatter's second argument and actionInfo are null from every
            // caller here.
            service.sendToDebugTool(6,
                    DebugToolInfoFormatter.getAppMonitorInfo(actionType, null, modulePoint, modulePointType, actionInfo, bizInfo));
        }
    }
}
