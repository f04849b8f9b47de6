/*
 * Bridge handler that ignores the incoming data and answers every call with a fixed response
 * string, doing nothing when no callback is given.
 */
package com.ali.zw.foundation.browser.bridge;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

class DefaultHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {

        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
