// Stand-in for the DinamicX SDK (a closed server-driven view engine): global initialisation (application
// context and options).
package com.taobao.android.dinamicx;

import android.content.Context;

public class DinamicXEngine {
    private static Context sApplicationContext;
    private static DXGlobalInitConfig sConfig;

    public static void initialize(Context context, DXGlobalInitConfig config) {
        sApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfig = config;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static boolean isDebug() {
        return sConfig != null && sConfig.debug;
    }
}
