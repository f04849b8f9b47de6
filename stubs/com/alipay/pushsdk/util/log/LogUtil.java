// Stand-in for the Alipay push SDK's LogUtil (closed SDK, not served by any registry): the Android log.
package com.alipay.pushsdk.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "AliPush";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static String makeLogTag(String name) {
        return TAG + "." + name;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void printErr(Throwable e) {
        Log.e(TAG, "", e);
    }
}
