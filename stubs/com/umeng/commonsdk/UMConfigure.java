// Stand-in for the closed Umeng common SDK (com.umeng.commonsdk.UMConfigure): init records the app
// key and channel the app gives; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        Log.i("UMConfigure", "init (stand-in), appKey=" + appKey + ", channel=" + channel);
    }
}
