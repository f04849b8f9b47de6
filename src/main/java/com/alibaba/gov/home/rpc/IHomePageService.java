/*
 * Declares getHomeData as an RPC, bound to the operation named in RpcRequest with method 1, which
 * takes HomeParam and returns HomeResult.
 */
package com.alibaba.gov.home.rpc;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

public interface IHomePageService {
    @RpcRequest(value = "mgop.alibaba.portal.athenaShowGet", method = 1)
    HomeResult getHomeData(HomeParam param);
}
