package com.midanor.zjzwfw.core.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging for this module; the tag is the simple name of the calling class (outer class for
 * lambdas and inner classes). A null message logs as "".
 */
public class LogUtil {

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // [0] is tag(), [1] the LogUtil method, [2] its caller
        String className = trace.length > 2 ? trace[2].getClassName() : LogUtil.class.getName();
        className = className.substring(className.lastIndexOf('.') + 1);
        int inner = className.indexOf('$');
        return inner > 0 ? className.substring(0, inner) : className;
    }

    private static String text(String msg) {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    public static void v(String msg) {
        Log.v(tag(), text(msg));
    }

    public static void d(String msg) {
        Log.d(tag(), text(msg));
    }

    public static void i(String msg) {
        Log.i(tag(), text(msg));
    }

    public static void w(String msg) {
        Log.w(tag(), text(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w(tag(), text(msg), tr);
    }

    public static void e(String msg) {
        Log.e(tag(), text(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(tag(), text(msg), tr);
    }
}
