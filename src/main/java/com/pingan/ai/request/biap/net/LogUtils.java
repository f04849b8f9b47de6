/*
 * Thin wrappers over android.util.Log at debug, error and info levels, each with an overload that
 * uses a fixed tag. The static DEBUG switch, on by default, lets setDEBUG(false) silence every
 * method at once. String.valueOf turns a null content into the text "null" before it is logged.
 */
package com.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "PaMedical";
    private static boolean DEBUG = true;

    public static void d(String content){
        if (DEBUG){
            Log.d(TAG,String.valueOf(content));
        }
    }

    public static void d(String tag, String content){
        if (DEBUG){
            Log.d(tag,String.valueOf(content));
        }
    }

    public static void e(String content){
        if (DEBUG){
            Log.e(TAG,String.valueOf(content));
        }
    }

    public static void e(String tag, String content){
        if (DEBUG){
            Log.e(tag,String.valueOf(content));
        }
    }

    public static void i(String content){
        if (DEBUG){
            Log.i(TAG,String.valueOf(content));
        }
    }

    public static void i(String tag, String content){
        if (DEBUG){
            Log.i(tag,String.valueOf(content));
        }
    }

    public static void setDEBUG(boolean sendDEBUG) {
        DEBUG = sendDEBUG;
    }

}
