// Stand-in for the Ariver mini-program container SDK (closed): answers one JS-API call of a page.
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public interface BridgeCallback {
    void sendJSONResponse(JSONObject response);

    /** keepCallback: more answers follow; this answer is handed on as any other. */
    default void sendJSONResponse(JSONObject response, boolean keepCallback) {
        sendJSONResponse(response);
    }

    default void sendBridgeResponse(BridgeResponse response) {
        sendJSONResponse(response.get());
    }
}
