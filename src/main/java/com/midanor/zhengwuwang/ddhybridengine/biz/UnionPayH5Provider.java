package com.midanor.zhengwuwang.ddhybridengine.biz;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

/**
 * <pre>
 *     desc   :面向开发者的银联H5支付
 * </pre>
 */
public interface UnionPayH5Provider {
    /**
     * 银联H5支付入口
     */
    void startUnionPay(String data, boolean isGet, CallBackFunction callBackFunction);
}
