// Stand-in for the mPaaS framework adapter: registers the application with the mPaaS framework
// stand-in (its MicroApplicationContext).
package com.mpaas.mpaasadapter.api;

import android.app.Application;

public class FrameworkAdapter {
    private static final FrameworkAdapter sInstance = new FrameworkAdapter();
    private Application mApplication;

    public static FrameworkAdapter getInstance() {
        return sInstance;
    }

    public void registerFrameworkAdater(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
