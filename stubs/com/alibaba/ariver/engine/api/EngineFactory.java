// Stand-in for the Ariver mini-program container SDK (closed): makes the engine (web core) of an app.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.kernel.api.node.Node;

public interface EngineFactory {
    String getEngineType(String appType);

    RVEngine createEngine(String engineType, Node node, String appId);
}
