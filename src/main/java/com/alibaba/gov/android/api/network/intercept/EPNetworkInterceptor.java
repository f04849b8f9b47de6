package com.alibaba.gov.android.api.network.intercept;

import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

/**
 * Hooks called with each request before sending and each response after receipt.
 */
public interface EPNetworkInterceptor {
    /**
     * 请求拦截事件
     *
     * @param request 请求的相关数据
     */
    void onRequest(ZWRequest request);

    /**
     * 响应拦截事件
     *
     * @param response 响应的相关数据
     */
    void onResponse(ZWResponse response);
}
