// Stand-in for the Xiaomi push SDK's MiPushClient. No Xiaomi push service is on this device.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "Xiaomi push service not available, skip register");
    }

    public static void unregisterPush(Context context) {
        Log.i("MiPushClient", "Xiaomi push service not available, nothing to unregister");
    }
}
