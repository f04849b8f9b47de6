package cn.fenvilin.kx.util.xlog;

/** The SDK's log: lines go to the delegate set by initLog (none until then). */
public class SdXLog {
    private static SdXAndroidDelege sDelegate;

    public static void initLog(SdXAndroidDelege delegate) {
        sDelegate = delegate;
    }

    public static void d(String tag, String msg) {
        if (sDelegate != null) {
            sDelegate.log(android.util.Log.DEBUG, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sDelegate != null) {
            sDelegate.log(android.util.Log.ERROR, tag, msg);
        }
    }
}
