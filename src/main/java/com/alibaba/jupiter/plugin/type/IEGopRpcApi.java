/*
 * Declares a single synchronous RPC that sends a JSON object to the operation named in the
 * annotation and returns the reply as JSON.
 */
package com.alibaba.jupiter.plugin.type;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

public interface IEGopRpcApi {
    @RpcRequest(value = "mgop.space.holder.api", method = 2)
    JSONObject getEGopResponseSync(JSONObject jsonObject);
}
