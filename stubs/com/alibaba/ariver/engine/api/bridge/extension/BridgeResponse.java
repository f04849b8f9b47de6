// Stand-in for the Ariver mini-program container SDK (closed): the answer a bridge method gives a
// page's JS-API call (its JSON).
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public class BridgeResponse {
    private final JSONObject data;

    public BridgeResponse(JSONObject data) {
        this.data = data;
    }

    public JSONObject get() {
        return data;
    }
}
