package com.midanor.zhengwuwang.ddhybridengine.jsbridge;

/**
 * Answers the page's messages that name no handler, so the page's callback still runs; as the
 * foundation bridge's DefaultHandler does, with a fixed reply.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
