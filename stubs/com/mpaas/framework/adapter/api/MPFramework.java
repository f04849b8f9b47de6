// Stand-in for the closed mPaaS framework adapter (com.mpaas.framework.adapter.api.MPFramework).
package com.mpaas.framework.adapter.api;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class MPFramework {
    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
