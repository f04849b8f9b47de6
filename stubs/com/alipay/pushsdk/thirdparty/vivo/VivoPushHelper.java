// Stand-in for the Alipay push SDK's VivoPushHelper (closed SDK, not served by any registry): the vivo push
// channel. The vendor's push SDK is not part of this build, so the channel is never supported.
package com.alipay.pushsdk.thirdparty.vivo;

import android.content.Context;

public class VivoPushHelper {
    private static VivoPushHelper sInstance;

    public static synchronized VivoPushHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VivoPushHelper();
        }
        return sInstance;
    }

    public boolean isSupported() {
        return false;
    }
}
