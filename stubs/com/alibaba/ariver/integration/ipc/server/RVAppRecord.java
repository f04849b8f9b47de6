// Stand-in for the Ariver mini-program container SDK (closed): the record of one started app: its id,
// params and the token that names this start.
package com.alibaba.ariver.integration.ipc.server;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicLong;

public class RVAppRecord {
    private static final AtomicLong sTokens = new AtomicLong(System.currentTimeMillis());

    private final String mAppId;
    private final Bundle mStartParams;
    private final Bundle mSceneParams;
    private final long mStartToken = sTokens.incrementAndGet();

    public RVAppRecord(String appId, Bundle startParams, Bundle sceneParams) {
        mAppId = appId;
        mStartParams = startParams;
        mSceneParams = sceneParams;
    }

    public String getAppId() {
        return mAppId;
    }

    public Bundle getStartParams() {
        return mStartParams;
    }

    public Bundle getSceneParams() {
        return mSceneParams;
    }

    public long getStartToken() {
        return mStartToken;
    }
}
