// Stand-in for the Alipay push SDK's OreoServiceUnlimited (closed SDK, not served by any registry): whether
// the bind-instead-of-start path applies (Android 8 and later), and the binder a bound service returns.
package com.alipay.pushsdk.content;

import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

public class OreoServiceUnlimited {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean shouldUseIt(Context context) {
        return isAtLeastO();
    }

    public static class WrappedBinder extends Binder {
        private final IBinder mBase;
        private final IOreoServiceUnlimited mService;

        public WrappedBinder(IBinder base, IOreoServiceUnlimited service) {
            mBase = base;
            mService = service;
        }

        public IBinder getBase() {
            return mBase;
        }

        public IOreoServiceUnlimited getService() {
            return mService;
        }
    }
}
