// Stand-in for the UT analytics SDK's Logger (closed SDK, not served by any registry): a tag and any values,
// written to the Android log.
package com.alibaba.analytics.utils;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    public static void d(String tag, Object... values) {
        Log.d("Analytics", tag + " " + Arrays.toString(values));
    }

    public static void e(String tag, Object... values) {
        Log.e("Analytics", tag + " " + Arrays.toString(values));
    }
}
