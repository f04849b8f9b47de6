/*
 * Declares one RPC call, bound by its annotation to a named operation; SearchRpcHelper obtains a
 * proxy from ZWRpcService and invokes it.
 */
package com.alibaba.gov.pbk.search.rpc;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.pbk.search.rpc.shadingword.Request;
import com.alibaba.gov.pbk.search.rpc.shadingword.Response;

public interface ISearchRpcService {

    @RpcRequest(value = "mgop.govsearch.query.shadingword", method = 2)
    Response getHotWords(Request request);

}
