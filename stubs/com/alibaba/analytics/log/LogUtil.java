// Stand-in for the UT analytics SDK's LogUtil (closed SDK, not served by any registry): the Android log.
package com.alibaba.analytics.log;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
