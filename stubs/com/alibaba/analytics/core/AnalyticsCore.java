// Stand-in for the UT analytics SDK's AnalyticsCore (closed SDK, not served by any registry): the analytics
// engine. There is no analytics server in this build: init keeps the Application and nothing is sent.
package com.alibaba.analytics.core;

import android.app.Application;

public class AnalyticsCore {
    private static final AnalyticsCore INSTANCE = new AnalyticsCore();
    private Application mApplication;

    public static AnalyticsCore getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
