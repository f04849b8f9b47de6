/*
 * Plugs a web-view-backed engine into the Ariver engine framework, and createRender builds a
 * UCWebRender for each page node. init runs the parent init, stores a static start timestamp and
 * reports success to the callback at once. setup only logs and isReady always reports true.
 * createWorker and getInstanceId return null, so this engine provides no worker.
 */
package com.ali.zw.jupiter.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ali.zw.jupiter.engine.render.UCWebRender;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class UCWebEngine extends BaseEngineImpl {
    /**
     * Overwritten with the current time in milliseconds on every init call; because it is static,
     * a later engine's init replaces an earlier value.
     */
    public static long startTime;

    public UCWebEngine(String appId, Node node) {
        super(appId, node);
    }

    @Override
    public void setup(Bundle startParams, Bundle sceneParams, EngineSetupCallback engineSetupCallback) {
        RVLogger.d("jupiter","setup for engine");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void init(InitParams initParams, EngineInitCallback engineInitCallback) {
        // 容器初始化
        super.init(initParams,engineInitCallback);
        startTime = System.currentTimeMillis();
        RVLogger.d("jupiter","init time start");
        // Success is reported synchronously, with null as the second argument, after the parent
        // init has run.
        engineInitCallback.initResult(true,null);
    }

    @Override
    public Render createRender(Activity activity, Node node, CreateParams createParams) {
        // The node is cast to Page, so it must be a page node or a ClassCastException is thrown.
        return new UCWebRender(this,activity,(Page) node,createParams);
    }

    @Override
    public Worker createWorker(Context context, Node node, String workerId, String userAgent) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public String getInstanceId() {
        return null;
    }
}
