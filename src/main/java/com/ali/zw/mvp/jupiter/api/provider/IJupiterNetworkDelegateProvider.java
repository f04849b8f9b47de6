/*
 * Provider contract for observing traffic: onSendRequest receives request data as it is sent, and
 * onReceiveResponse receives response data when it arrives. Both return nothing.
 */
package com.ali.zw.mvp.jupiter.api.provider;

import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

public interface IJupiterNetworkDelegateProvider extends IJupiterProvider {

    /**
     * 发送请求时回调，交由业务方进行处理
     */
    void onSendRequest(JupiterRequestData jupiterRequestData);

    /**
     * 收到响应时回调，交由业务方进行处理
     */
    void onReceiveResponse(JupiterResponseData jupiterResponseData);
}
