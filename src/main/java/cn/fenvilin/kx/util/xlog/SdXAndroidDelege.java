package cn.fenvilin.kx.util.xlog;

import android.util.Log;

/** Writes SdXLog lines to the Android log. */
public class SdXAndroidDelege {
    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg == null ? "null" : msg);
    }
}
