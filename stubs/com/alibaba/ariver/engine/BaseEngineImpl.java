// Stand-in for the Ariver mini-program container SDK (closed): the base of an app's engine: keeps the
// app id and node, and carries the native bridge that hands the pages' JS-API calls to the bridge
// extensions.
package com.alibaba.ariver.engine;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.engine.common.bridge.DefaultNativeBridge;
import com.alibaba.ariver.kernel.api.node.Node;

public abstract class BaseEngineImpl implements RVEngine {
    private final String mAppId;
    private final Node mNode;
    private final NativeBridge mBridge = new DefaultNativeBridge();
    protected InitParams mInitParams;
    private boolean mDestroyed;

    public BaseEngineImpl(String appId, Node node) {
        mAppId = appId;
        mNode = node;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    public Node getNode() {
        return mNode;
    }

    @Override
    public void setup(Bundle startParams, Bundle sceneParams, EngineSetupCallback callback) {
    }

    @Override
    public void init(InitParams initParams, EngineInitCallback callback) {
        mInitParams = initParams;
    }

    @Override
    public NativeBridge getBridge() {
        return mBridge;
    }

    @Override
    public final void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            onDestroy();
        }
    }

    protected void onDestroy() {
    }
}
