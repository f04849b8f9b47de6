// Stand-in for the Ariver mini-program container SDK (closed): its logger (android.util.Log).
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public class RVLogger {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void d(String msg) { Log.d("AriverLog", String.valueOf(msg)); }

    public static void w(String msg) { Log.w("AriverLog", String.valueOf(msg)); }

    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void w(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }

    public static void e(String msg) { Log.e("AriverLog", String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, Throwable t) { Log.e(tag, "", t); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
