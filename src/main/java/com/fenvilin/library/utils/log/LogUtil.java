package com.fenvilin.library.utils.log;

import android.util.Log;

/** The library's debug log: a tagged line on the system log. */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
