// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5BridgeContext):
// the way back to the page that made a JS call.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    boolean sendBridgeResult(JSONObject result);
}
