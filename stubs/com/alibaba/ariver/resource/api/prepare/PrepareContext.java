// Stand-in for the Ariver mini-program container SDK (closed): what an app's package preparation is for.
package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

public class PrepareContext {
    private final String mAppId;
    private final Bundle mStartParams;

    public PrepareContext(String appId, Bundle startParams) {
        mAppId = appId;
        mStartParams = startParams;
    }

    public String getAppId() {
        return mAppId;
    }

    public Bundle getStartParams() {
        return mStartParams;
    }
}
