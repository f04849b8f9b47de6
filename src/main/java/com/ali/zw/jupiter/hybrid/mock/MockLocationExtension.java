/*
 * Answers the getCurrentLocation bridge call with one fixed location payload, whatever the caller
 * asks for. Every coordinate and motion field is the number 1, and every place and area-code field
 * is the string "0". Nothing is shared between calls, and no real location source is consulted.
 */
package com.ali.zw.jupiter.hybrid.mock;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class MockLocationExtension implements BridgeExtension {
    /**
     * bizType, timeout, cacheTimeout, requestType and page are bound from the JS call but never
     * read, so changing them has no effect on the reply.
     */
    @ActionFilter
    public void getCurrentLocation(@BindingParam(value = {"bizType"}) String bizType, @BindingParam(value = {"timeout"}) double timeout, @BindingParam(value = {"cacheTimeout"}) int cacheTimeout, @BindingParam(value = {"requestType"}) int requestType, @BindingNode(Page.class) Page page, @BindingCallback BridgeCallback backToJsCallback) {
        // A fresh object is built on each call, so callers never share or mutate one response.
        JSONObject jObj = new JSONObject();
        jObj.put("latitude", 1);
        jObj.put("longitude", 1);
        jObj.put("accuracy", 1);
        jObj.put("speed", 1);
        jObj.put("bearing", 1);
        jObj.put("country", "0");
        jObj.put("countryCode", "0");
        jObj.put("province", "0");
        jObj.put("city", "0");
        jObj.put("cityAdcode", "0");
        jObj.put("district", "0");
        jObj.put("districtAdcode", "0");
        // Replies exactly once, with no success or error envelope around the fields.
        backToJsCallback.sendBridgeResponse(new BridgeResponse(jObj));
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
