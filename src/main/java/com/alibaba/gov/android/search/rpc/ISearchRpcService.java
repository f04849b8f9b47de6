/*
 * RPC proxy interface; the annotation binds getHotWords to the shading-word query operation,
 * returning a typed response.
 */
package com.alibaba.gov.android.search.rpc;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.search.rpc.shadingword.Request;
import com.alibaba.gov.android.search.rpc.shadingword.Response;

public interface ISearchRpcService {
    @RpcRequest(value = "mgop.govsearch.query.shadingword", method = 2)
    Response getHotWords(Request req);
}
