// Stand-in for the Alipay push SDK's OppoPushHelper (closed SDK, not served by any registry): the OPPO push
// channel. The vendor's push SDK is not part of this build, so the channel is never supported.
package com.alipay.pushsdk.thirdparty.oppo;

import android.content.Context;

public class OppoPushHelper {
    private static OppoPushHelper sInstance;

    public static synchronized OppoPushHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OppoPushHelper();
        }
        return sInstance;
    }

    public boolean isSupported() {
        return false;
    }
}
