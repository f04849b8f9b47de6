package com.alibaba.gov.android.config.request.common;

/**
 * 加载配置的接口
 **/
public interface ILoadConfig {

    /**
     * 开始加载配置
     */
    void loadConfig();
}
