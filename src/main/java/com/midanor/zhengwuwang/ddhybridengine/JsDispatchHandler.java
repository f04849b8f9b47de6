/*
 * Adapts a JsManager to the bridge handler interface, handing every incoming bridge message to the
 * manager.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.JsManager;

final class JsDispatchHandler implements BridgeHandler {

    private final JsManager manager;

    private JsDispatchHandler(JsManager manager) {
        this.manager = manager;
    }

    static BridgeHandler create(JsManager manager) {
        return new JsDispatchHandler(manager);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Passes the raw data string and reply callback on unchanged; no parsing or replying
        // happens here.
        manager.dispatchTask(data, function);
    }
}
