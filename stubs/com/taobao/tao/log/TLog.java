// Stand-in for Taobao's TLog (closed SDK, not served by any registry): module logs written to the Android log.
package com.taobao.tao.log;

import android.util.Log;

public class TLog {
    public static void logv(String module, String msg) { Log.v(module, String.valueOf(msg)); }
    public static void logd(String module, String msg) { Log.d(module, String.valueOf(msg)); }
    public static void logi(String module, String msg) { Log.i(module, String.valueOf(msg)); }
    public static void logw(String module, String msg) { Log.w(module, String.valueOf(msg)); }
    public static void logw(String module, String msg, Throwable e) { Log.w(module, String.valueOf(msg), e); }
    public static void loge(String module, String msg) { Log.e(module, String.valueOf(msg)); }
    public static void loge(String module, String msg, Throwable e) { Log.e(module, String.valueOf(msg), e); }
}
