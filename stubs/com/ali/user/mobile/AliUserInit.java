// Stand-in for the Alipay account SDK's (aliuser, closed) start: keeps the application context the
// SDK is started with (LaunchInit.init) for its helpers.
package com.ali.user.mobile;

import android.content.Context;

public class AliUserInit {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    /** The same context (the SDK's short name for it, ResourceUtil reads strings through it). */
    public static Context b() {
        return sContext;
    }
}
