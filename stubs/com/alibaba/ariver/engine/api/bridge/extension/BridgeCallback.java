// Stand-in for the Ariver mini-program container SDK (closed): answers one JS-API call of a page.
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public interface BridgeCallback {
    void sendJSONResponse(JSONObject response);
}
