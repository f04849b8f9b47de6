package com.alibaba.gov.android.licensecenter.rpc;

/**
 * SearchRpcHelper posts both methods to the main thread.
 */
public interface IRPCRequestCallback {

    /**
     * 解析内容回调
     */
    void onSuccess(String json);

    /**
     * 处理失败和异常
     */
    void onFail(String desc);
}
