package com.alipay.mobile.commonui.widget;

/**
 * 发送结果回调
 *
 */
public interface SendResultCallback {

    /**
     * 发送成功
     */
    public void onSuccess();

    /**
     * 发送失败
     */
    public void onFail();
}
