// Stand-in for the UT analytics SDK's AnalyticsMgr (closed SDK, not served by any registry): the Application
// the analytics run in (this process's).
package com.alibaba.analytics;

import android.app.Application;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class AnalyticsMgr {
    public static Application getApplication() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
