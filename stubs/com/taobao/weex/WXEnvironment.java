// Stand-in for the Weex SDK's WXEnvironment, the engine's process-wide environment. It holds the
// Application the engine runs in: no WXSDKEngine start is made in this app, so the page
// instance (WXSDKInstance) records its Application here when it is made.
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {
    static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
