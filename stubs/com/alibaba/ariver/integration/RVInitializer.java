// Stand-in for the closed Ariver mini-app kernel (com.alibaba.ariver.integration.RVInitializer):
// sets the kernel up with the application context, which this stand-in keeps for RVMain.
package com.alibaba.ariver.integration;

import android.content.Context;

public class RVInitializer {
    private static Context sContext;

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    static synchronized boolean isInited() {
        return sContext != null;
    }
}
