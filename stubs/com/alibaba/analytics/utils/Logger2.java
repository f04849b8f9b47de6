// Stand-in for the UT analytics SDK's Logger2 (closed SDK, not served by any registry).
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger2 {
    public static void log(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
