/*
 * Stand-in for the debug log of the map vendor's location SDK (com.ellaza.android.location, whose
 * core is closed and not in the tree): lines go to the Android log under the tag while enabled.
 */
package com.ellaza.android.location;

import android.util.Log;

public final class DebugLog {
    public static boolean enabled;
    public static String tag = "ellaza-location";

    public static void log(String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /** The size of a location reply, in bytes. */
    public static void logSize(int bytes) {
        log("reply " + bytes + " bytes");
    }

    public static void close() {
    }
}
