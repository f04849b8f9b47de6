/*
 * Declares the gateway call to the athenaShowGet API, which sends a string parameter map and
 * returns a MgopRequestResult.
 */
package com.alibaba.android.tesseract.core.request.mgop;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

import java.util.Map;

public interface IMgopRequestService {

    /**
     * 请求接口数据
     */
    @RpcRequest(value = "mgop.alibaba.portal.athenaShowGet", method = 1)
    MgopRequestResult getResult(Map<String, String> pm);
}
