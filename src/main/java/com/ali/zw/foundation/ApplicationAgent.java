/*
 * Static holder for the Application. getApplication returns null until injectApplication is
 * called, and the last injected value wins.
 */
package com.ali.zw.foundation;

import android.app.Application;

public class ApplicationAgent {

    private static Application sApplication;

    public static void injectApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
