/*
 * Writes click and event records through the shared logger under the BehaviorLogger tag. A null
 * event is logged as a warning and dropped.
 */
package com.alipay.mobile.android.verify.sdk.behavior;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.logger.Logger;

public class BehaviorLogger {

    private static String source;

    public static void setSource(String source) {
        BehaviorLogger.source = source;
    }

    /**
     * 记录用户点击
     */
    public static void logClick(String eventId) {
        Logger.t("BehaviorLogger")
                .i("click", eventId);
    }

    /**
     * 记录事件日志
     */
    public static void logEvent(JSONObject data) {
        if (data == null) {
            Logger.t("BehaviorLogger")
                    .w("null log event data");
            return;
        }

        // The event is written as its JSON text at info level.
        Logger.t("BehaviorLogger")
                .i("onLogEvent", data.toString());
    }
}
