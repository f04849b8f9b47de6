/*
 * Reports whether the app was built debuggable, reading the application flags once and caching the
 * answer.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {

    static Boolean sDebuggable = null;
    public static boolean isDebuggable(Context context) {
        // Computed on the first call only; the context passed to later calls is ignored, and a
        // failure while reading the flags caches false for good.
        if (sDebuggable == null) {
            boolean debuggable = false;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                debuggable = (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            } catch (Exception e) {
                // Ignore
            }
            sDebuggable = debuggable;

        }
        return sDebuggable;
    }
}
