/*
 * A variant of the request service whose single call targets the athenaShowLogin API instead;
 * MgopRequest uses it when login is required.
 */
package com.alibaba.android.tesseract.core.request.mgop;

import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;

import java.util.Map;

public interface IMgopWithLoginRequestService extends IMgopRequestService {

    @Override
    @RpcRequest(value = "mgop.alibaba.portal.athenaShowLogin", method = 1)
    MgopRequestResult getResult(Map<String, String> pm);
}
