package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

/**
 * 解析原始配置的接口
 */
public interface IConfigParse {

    // 初始化
    void init(Application application);

    // 解析配置
    void parseConfig();

}
