/*
 * Reports whether the running app is marked debuggable by reading the flag from its application
 * info once and caching the answer in a static field.
 */
package com.alibaba.android.ultron.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {

    static Boolean sDebuggable = null;

    /**
     * 判断当前应用是否是debug状态
     */
    public static boolean isDebuggable(Context context) {
        if (sDebuggable == null) {
            boolean debuggable = false;

            try {
                ApplicationInfo info = context.getApplicationInfo();
                debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
            }

            // The first call decides for the whole process: later calls ignore their context, and
            // a failed lookup caches false.
            sDebuggable = debuggable;
        }

        return sDebuggable;
    }
}
