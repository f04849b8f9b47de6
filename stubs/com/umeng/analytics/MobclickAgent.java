/*
 * Stand-in for the Umeng analytics SDK entry (com.umeng.analytics.MobclickAgent), which no registry
 * serves. No analytics service is reached: written from the project's calls only, it writes each
 * page, session and event to the log so a run shows what would have been counted.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onKillProcess(Context context) {
        log("kill process");
    }

    private static void log(String text) {
        if (sDebug || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, text);
        }
    }
}
