/*
 * Forwards log calls to TLog at the matching level, but only when the TLog class can be loaded at
 * runtime. Otherwise every logging call does nothing, and b() reports "L".
 */
package com.taobao.a.a;

import com.taobao.tao.log.ITLogController;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;

public class a_2 {
    private static boolean a;

    // 仅在 TLog 存在时转发日志
    static {
        a = false;
        try {
            // Only checks whether the class loads; the result is fixed for the process lifetime in
            // a.
            Class.forName("com.taobao.tao.log.TLog");
            a = true;
        } catch (ClassNotFoundException e) {
            a = false;
        }
    }

    public static void a(String tag, String msg) {
        if (a) {
            TLog.logv(tag, msg);
        }
    }

    public static void b(String tag, String msg) {
        if (a) {
            TLog.logd(tag, msg);
        }
    }

    public static void c(String tag, String msg) {
        if (a) {
            TLog.logi(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (a) {
            TLog.logw(tag, msg);
        }
    }

    /**
     * The overload taking a Throwable logs at warning level, unlike a(tag, msg), which logs
     * verbose.
     */
    public static void a(String tag, String msg, Throwable e) {
        if (a) {
            TLog.logw(tag, msg, e);
        }
    }

    public static void e(String tag, String msg) {
        if (a) {
            TLog.loge(tag, msg);
        }
    }

    /**
     * The overload taking a Throwable logs at error level, unlike b(tag, msg), which logs debug.
     */
    public static void b(String tag, String msg, Throwable e) {
        if (a) {
            TLog.loge(tag, msg, e);
        }
    }

    public static boolean a() {
        return a;
    }

    /**
     * Returns the controller's current level name. It falls back to LogLevel.L when the controller
     * or its level is null, and to "L" when TLog is absent.
     */
    public static String b() {
        if (a) {
            ITLogController tLogControler = TLogInitializer.getTLogControler();
            if (tLogControler != null) {
                LogLevel logLevel = tLogControler.getLogLevel(null);
                if (logLevel != null) {
                    return logLevel.toString();
                }
            }
            return LogLevel.L.toString();
        }
        return "L";
    }
}
