// Stand-in for the APSecurity SDK's RpcManager (closed SDK, not served by any registry): the device-risk
// log server is not part of this build, so an upload never succeeds.
package com.alipay.apmobilesecuritysdk.rpc.util;

import android.content.Context;

public class RpcManager {
    private static RpcManager sInstance;

    public static synchronized RpcManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RpcManager();
        }
        return sInstance;
    }

    public boolean logCollect(String logPackage) {
        return false;
    }
}
