package com.alibaba.gov.pbk.search.rpc;

public interface IRPCRequestCallback {
    /**
     * 请求成功回调
     *
     * @param responseJsonStr 响应数据的 JSON 字符串
     */
    void onSuccess(String responseJsonStr);

    /**
     * SearchRpcHelper always passes the same fixed retry message here.
     */
    void onFail(String errorMsg);
}
