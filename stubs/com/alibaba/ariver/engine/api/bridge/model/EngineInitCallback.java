// Stand-in for the Ariver mini-program container SDK (closed): told when an engine has started (or failed).
package com.alibaba.ariver.engine.api.bridge.model;

public interface EngineInitCallback {
    void initResult(boolean success, String errorMessage);
}
