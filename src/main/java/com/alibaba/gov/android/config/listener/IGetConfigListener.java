package com.alibaba.gov.android.config.listener;

/**
 * 获取配置回调监听
 **/
public interface IGetConfigListener {

    /**
     * 获取配置回调监听
     * @param configKey 配置key
     */
    void onConfigGet(String configKey);
}
