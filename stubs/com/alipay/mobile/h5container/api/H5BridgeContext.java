// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5BridgeContext):
// the way back to the page that made a JS call.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);

    default boolean sendSuccess() {
        return sendBridgeResult(new JSONObject().fluentPut("success", true));
    }

    default boolean sendError(int error, String errorMessage) {
        return sendBridgeResult(new JSONObject().fluentPut("error", error).fluentPut("errorMessage", errorMessage));
    }

    default boolean sendError(H5Event event, H5Event.Error error) {
        return sendError(error.ordinal(), error.name());
    }
}
