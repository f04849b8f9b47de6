package com.ali.zw.framework.tools;

import android.text.TextUtils;
import android.util.Log;

/**
 * App-wide logging; the tag is the simple name of the calling class. Messages below the level set
 * by setLogLevel are dropped.
 */
public class LogUtil {

    private static int sLogLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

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
        if (sLogLevel <= Log.VERBOSE) Log.v(tag(), text(msg));
    }

    public static void v(String msg, Throwable tr) {
        if (sLogLevel <= Log.VERBOSE) Log.v(tag(), text(msg), tr);
    }

    public static void d(String msg) {
        if (sLogLevel <= Log.DEBUG) Log.d(tag(), text(msg));
    }

    public static void d(String msg, Throwable tr) {
        if (sLogLevel <= Log.DEBUG) Log.d(tag(), text(msg), tr);
    }

    public static void i(String msg) {
        if (sLogLevel <= Log.INFO) Log.i(tag(), text(msg));
    }

    public static void i(String msg, Throwable tr) {
        if (sLogLevel <= Log.INFO) Log.i(tag(), text(msg), tr);
    }

    public static void w(String msg) {
        if (sLogLevel <= Log.WARN) Log.w(tag(), text(msg));
    }

    public static void w(String msg, Throwable tr) {
        if (sLogLevel <= Log.WARN) Log.w(tag(), text(msg), tr);
    }

    public static void e(String msg) {
        if (sLogLevel <= Log.ERROR) Log.e(tag(), text(msg));
    }

    public static void e(String msg, Throwable tr) {
        if (sLogLevel <= Log.ERROR) Log.e(tag(), text(msg), tr);
    }

    public static void wtf(String msg) {
        Log.wtf(tag(), text(msg));
    }
}
