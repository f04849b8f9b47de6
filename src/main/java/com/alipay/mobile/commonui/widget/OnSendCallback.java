package com.alipay.mobile.commonui.widget;

/**
 * 发送回调，用于在发送时显示提示
 *
 */
public interface OnSendCallback {
    /**
     * 在发送完成时设置发送结果
     *
     * @param callback 结果回调，用于设置发送结果
     */
    public void onSend(SendResultCallback callback);

}
