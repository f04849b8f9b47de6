// Stand-in for the Alipay push SDK's AliPushInterface (closed SDK, not served by any registry): there is no
// push server in this build, so init only keeps the app id it was given.
package com.alipay.pushsdk;

import android.content.Context;

public class AliPushInterface {
    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }
}
