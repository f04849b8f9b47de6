/*
 * Stand-in for the closed ShareSDK social share/login SDK (cn.sharesdk.framework.ShareSDK), which
 * no registry serves. The older app copy initialises it at start (platform Constant); no share
 * platform or its keys are here, so init only keeps the application context.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The platform of that name (SinaWeibo.NAME, ...). */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
