/*
 * Routes script-submitted log entries to statistics reporting. submitLog walks the map and
 * dispatches by key. Count entries become custom count points, error entries become template
 * errors, and action entries become user actions tagged with the template id of the top window
 * frame for the calling process. Each value is a JSON object string. Entries with other keys,
 * empty values or missing required fields are dropped without a report.
 */
package com.alipay.android.app.flybird.ui.event.impl;

import android.text.TextUtils;

import com.alipay.android.app.flybird.ui.FlyBirdTradeUiManager;
import com.alipay.android.app.flybird.ui.FlybirdWindowManager;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.util.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent {
    /**
     * Each key is handled inside its own try, so a value that is not valid JSON throws
     * JSONException only for that entry and the remaining keys are still processed.
     */
    public void submitLog(int callingPid, Map<String, String> logs) {
        if (logs == null || logs.size() == 0) {
            LogUtils.a(2, "LogEvent::submitLog", "logs is empty");
            return;
        }

        for (String key : logs.keySet()) {
            try {
                if (TextUtils.equals(key, "count")) {
                    submitCountLog(logs.get(key));
                } else if (TextUtils.equals(key, "error")) {
                    submitErrorLog(logs.get(key));
                } else if (TextUtils.equals(key, "action")) {
                    submitActionLog(callingPid, logs.get(key));
                }
            } catch (Exception e) {
                LogUtils.a(e);
            }
        }
    }

    /**
     * 提交自定义计数点
     */
    private void submitCountLog(String log) throws JSONException {
        LogUtils.a(2, "LogEvent::submitCountLog", "count log:" + log);

        if (TextUtils.isEmpty(log)) {
            return;
        }

        JSONObject jsonLog = new JSONObject(log);

        String reportId = jsonLog.optString("biz", "");
        String labelId = jsonLog.optString("op", "");
        String param1 = jsonLog.optString("desc", "");

        // Both biz and op must be non-empty, while desc is optional; for {"biz":"a","op":"b"} this
        // reports ("a", "b", "").
        if (!TextUtils.isEmpty(reportId) && !TextUtils.isEmpty(labelId)) {
            StatisticManager.c(reportId, labelId, param1);
        }
    }

    private void submitErrorLog(String log) throws JSONException {
        LogUtils.a(2, "LogEvent::submitErrorLog", "error log:" + log);

        if (TextUtils.isEmpty(log)) {
            return;
        }

        JSONObject jsonLog = new JSONObject(log);

        String errLevel = jsonLog.optString("code", "");
        String errMsg = jsonLog.optString("desc", "");

        // Only code is required; a missing desc is sent as an empty message under the fixed
        // category tpl_error.
        if (!TextUtils.isEmpty(errLevel)) {
            StatisticManager.d("tpl_error", errLevel, errMsg);
        }
    }

    private void submitActionLog(int callingPid, String log) throws JSONException {
        LogUtils.a(2, "LogEvent::submitActionLog", "action log:" + log);

        if (TextUtils.isEmpty(log)) {
            return;
        }

        // Stays empty when the process has no window manager, frame stack or top frame, and the
        // action is then reported with an empty template id.
        String tpId = "";
        FlybirdWindowManager manager = FlyBirdTradeUiManager
                .getInstance().getWindowManager(callingPid);
        if (null != manager && null != manager.getFrameStack()
                && null != manager.getFrameStack().getTopWindowFrame()) {
            tpId = manager.getFrameStack().getTopWindowFrame().getmTpId();
        }

        JSONObject jsonLog = new JSONObject(log);

        String actionName = jsonLog.optString("name", "");
        String actionType = jsonLog.optString("type", "");

        if (!TextUtils.isEmpty(actionName) && !TextUtils.isEmpty(actionType)) {
            StatisticManager.a(tpId, actionName, actionType);
        }
    }
}
