/*
 * Contract for the H5 container: set it up with the Application, register plugin classes and named
 * providers under a business name, open a URL from any Context with optional Bundle options, and
 * clear cookies.
 */
package com.alibaba.gov.android.api.jupiter;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * H5容器能力
 */
public interface IJupiterService {

    /**
     * 初始化
     */
    void init(Application application);

    /**
     * 注册H5插件
     */
    @Deprecated
    void registerApiPlugin(String bizName, Class<? extends ApiPlugin> apiPluginClass);

    /**
     * Takes EGApiPlugin classes, whose execute has no method-name argument and no boolean result,
     * unlike the deprecated ApiPlugin registration above.
     */
    void registerEGApiPlugin(String bizName, Class<? extends EGApiPlugin> apiPluginClass);

    /**
     * 注册业务Provider
     */
    void registerProvider(String name, IJupiterProvider provider);

    /**
     * 启动容器页面
     */
    void startUrl(Context fromContext, String url, Bundle options);

    /**
     * 清理cookies
     */
    void clearCookies();
}
