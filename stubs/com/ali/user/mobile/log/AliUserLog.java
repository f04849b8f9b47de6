// Stand-in for the Alipay account SDK's (aliuser, closed) log: writes to the platform log.
package com.ali.user.mobile.log;

import android.util.Log;

public class AliUserLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** An error with its throwable (the SDK's short name for it). */
    public static void b(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }
}
