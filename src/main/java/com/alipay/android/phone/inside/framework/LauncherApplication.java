/*
 * Keeps the process's Application in a static field so that code without a context of its own can
 * reach one.
 */
package com.alipay.android.phone.inside.framework;

import android.app.Application;
import android.content.Context;

public class LauncherApplication{

    private static Application mInstance;

    public static Application getInstance(){
        return mInstance;
    }

    /**
     * Null input leaves any earlier value in place; a context that is not an Application fails the
     * cast.
     */
    public static void attachBaseContext(Context base) {
        if (base != null) {
            mInstance = (Application) base.getApplicationContext();
        }
    }

    public Context getApplicationContext() {
        return mInstance;
    }
}
