package com.alibaba.gov.android.external.networkid.service;

/**
 * 网证开启的状态
 *
 * <p>SDCallBack
 */
public interface INetIdOpenCallback {

    /**
     * 状态码回调
     */
    void openStatus(int status);
}
