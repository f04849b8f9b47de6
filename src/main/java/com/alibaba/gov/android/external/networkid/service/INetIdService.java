package com.alibaba.gov.android.external.networkid.service;

/**
 * 网证相关的外部扩展
 */
public interface INetIdService {

    /**
     * 设置用户信息并开启网证
     */
    void startSDK(String username, String password, INetIdOpenCallback callback);
}
