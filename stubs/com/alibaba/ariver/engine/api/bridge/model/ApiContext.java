// Stand-in for the Ariver mini-program container SDK (closed): the context of a JS-API call, through
// which a bridge method calls another bridge API of the same page.
package com.alibaba.ariver.engine.api.bridge.model;

public interface ApiContext {
    void callBridgeApi(NativeCallContext context, SendToNativeCallback callback, boolean needPermission);
}
