// Stand-in for the Ariver mini-program container SDK (closed): an app's engine: starts, makes the render of
// each page and carries the native bridge of their JS-API calls.
package com.alibaba.ariver.engine.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;

public interface RVEngine {
    String getAppId();

    void setup(Bundle startParams, Bundle sceneParams, EngineSetupCallback callback);

    boolean isReady();

    void init(InitParams initParams, EngineInitCallback callback);

    Render createRender(Activity activity, Node node, CreateParams createParams);

    Worker createWorker(Context context, Node node, String workerId, String userAgent);

    NativeBridge getBridge();

    String getInstanceId();

    void destroy();
}
