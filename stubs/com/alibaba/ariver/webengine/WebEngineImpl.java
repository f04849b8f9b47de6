// Stand-in for the Ariver mini-program container SDK (closed): the engine on the system web core. This
// build has no render of its own for it (the UC stand-in already runs on the system WebView), so
// it makes no render and no worker.
package com.alibaba.ariver.webengine;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class WebEngineImpl extends BaseEngineImpl {
    public WebEngineImpl(String appId, Node node) {
        super(appId, node);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public Render createRender(Activity activity, Node node, CreateParams createParams) {
        RVLogger.w("WebEngineImpl", "no system-core render in this build");
        return null;
    }

    @Override
    public Worker createWorker(Context context, Node node, String workerId, String userAgent) {
        return null;
    }

    @Override
    public String getInstanceId() {
        return null;
    }
}
