// Stand-in for the closed mPaaS Nebula container's H5Log: container logs written to the Android log.
package com.alipay.mobile.nebula.util;

import android.util.Log;

public class H5Log {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
