// Stand-in for the RP liveness SDK's SoLoader (closed SDK, not served by any registry): loads a native
// library by name; false when the library is not on this device.
package com.alibaba.security.biometrics.util;

import android.content.Context;

public class SoLoader {
    private static SoLoader sInstance;

    private SoLoader() {
    }

    public static synchronized SoLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SoLoader();
        }
        return sInstance;
    }

    public boolean loadSo(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            LogUtil.e("load " + name + " failed", e);
            return false;
        }
    }
}
