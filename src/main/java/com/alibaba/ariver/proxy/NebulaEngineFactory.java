/*
 * Chooses the web engine type for apps and builds the engine instance.
 */
package com.alibaba.ariver.proxy;

import com.ali.zw.jupiter.engine.UCWebEngine;
import com.alibaba.ariver.engine.api.EngineFactory;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.webengine.WebEngineImpl;

public class NebulaEngineFactory implements EngineFactory {
    private static final String TAG = "NebulaEngineFactory";
    @Override
    public String getEngineType(String appType) {
        // appType is ignored, so every app is given the UC engine type.
        return "UC_CORE_ENGINE";
    }

    @Override
    public RVEngine createEngine(String engineType, Node node, String appId) {
        RVEngine engine = null;
        RVLogger.d(TAG,"createEngine " + engineType);
        // Type names match ignoring case: "system_core_engine" builds WebEngineImpl,
        // "UC_CORE_ENGINE" builds UCWebEngine, and any other type returns null.
        if("SYSTEM_CORE_ENGINE".equalsIgnoreCase(engineType)){
            engine = new WebEngineImpl(appId,node);
        }else if("UC_CORE_ENGINE".equalsIgnoreCase(engineType)){
            engine = new UCWebEngine(appId,node);
        }
        return engine;
    }
}
