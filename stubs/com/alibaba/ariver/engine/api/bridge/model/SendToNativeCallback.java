// Stand-in for the Ariver mini-program container SDK (closed): answers a page's JS-API call.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public interface SendToNativeCallback {
    void onCallback(JSONObject data, boolean synced);
}
