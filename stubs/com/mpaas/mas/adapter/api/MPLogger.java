// Stand-in for the mPaaS analytics adapter's MPLogger: keeps the log user id and reports launches
// and uploads to the mPaaS LogContext / android.util.Log (no log server here).
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class MPLogger {
    private static volatile String sUserId;

    /** Page and click events would then be logged without explicit calls; here only noted. */
    public static void enableAutoLog() {
        Log.i("MPLogger", "auto log requested: no log server in this build");
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void reportClientLaunch() {
        LoggerFactory.getLogContext().notifyClientEvent("clientLaunch", sUserId);
    }

    public static void reportLaunchTime(Activity activity) {
        LoggerFactory.getLogContext().notifyClientEvent("launchTime", activity == null ? null : activity.getClass().getName());
    }

    public static void uploadAll() {
        Log.i("MPLogger", "upload requested: no log server in this build");
    }
}
