// Stand-in for mPaaS's LauncherActivityAgent (closed): the agent the mPaaS launcher activity calls
// while it starts (preInit before the framework is up, postInit after) and when it is destroyed.
// It keeps that activity, so finish() closes it.
package com.alipay.mobile.framework;

import android.app.Activity;

public class LauncherActivityAgent {
    private Activity mActivity;

    public void preInit(Activity activity) {
        mActivity = activity;
    }

    public void postInit(Activity activity) {
        mActivity = activity;
    }

    public void onDestroy() {
        mActivity = null;
    }

    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
