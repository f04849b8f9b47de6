/*
 * Reads the app id from the app-wide AppConfig store under the key "appId".
 */
package com.alibaba.gov.android.config.request.common;

import com.alibaba.gov.android.common.config.AppConfig;

public class AppConfigHelper {

    /**
     * 获取配置的 appId
     *
     * @return 配置的 appId
     */
    public static String getAppId() {

        return AppConfig.getString("appId");
    }
}
