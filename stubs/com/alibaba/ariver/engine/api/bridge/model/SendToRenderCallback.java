// Stand-in for the Ariver mini-program container SDK (closed): told when a message reached the page.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public interface SendToRenderCallback {
    void onCallBack(JSONObject result);
}
