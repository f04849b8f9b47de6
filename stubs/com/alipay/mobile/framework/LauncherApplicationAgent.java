// Stand-in for the mPaaS framework's LauncherApplicationAgent: the process-wide holder of the
// MicroApplicationContext. The host Application is the one the process runs.
package com.alipay.mobile.framework;

import android.app.Application;

public class LauncherApplicationAgent {
    private static LauncherApplicationAgent sInstance;
    private final MicroApplicationContext mMicroApplicationContext = new MicroApplicationContext();

    public static synchronized LauncherApplicationAgent getInstance() {
        if (sInstance == null) {
            sInstance = new LauncherApplicationAgent();
        }
        return sInstance;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return mMicroApplicationContext;
    }

    public Application getApplicationContext() {
        return mMicroApplicationContext.getApplicationContext();
    }
}
