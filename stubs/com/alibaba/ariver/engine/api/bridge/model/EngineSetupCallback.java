// Stand-in for the Ariver mini-program container SDK (closed): told when an engine is set up.
package com.alibaba.ariver.engine.api.bridge.model;

public interface EngineSetupCallback {
    void setupResult(boolean success, String errorMessage);
}
