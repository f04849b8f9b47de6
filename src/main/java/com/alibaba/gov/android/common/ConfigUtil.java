/*
 * Static helpers that read app configuration through AppConfig to build the splash-screen API path
 * and the splash target URI, returning null when the lookup or parsing throws.
 */
package com.alibaba.gov.android.common;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

/**
 * 项目配置信息
 */

public class ConfigUtil {

    /**
     * 获取闪屏页接口的 Api 路径
     */
    public static String getSplashApiPath() {
        String filePath = null;
        try {
            filePath = AppConfig.getString("baseHost") + "/app_api/appHome/selectStartPic";
        } catch (Exception e) {
        }
        return filePath;
    }

    /**
     * 获取闪屏页跳转的链接地址
     */
    public static String getTargetUri() {
        String targetUri = null;
        try {
            String jsonValue = AppConfig.getString("homePage");
            // homePage is stored as JSON text; a missing value or one that is not a JSON object
            // makes this line throw, so the method returns null.
            targetUri = JSONObject.parseObject(jsonValue).getString("uri");
        } catch (Exception e) {
        }
        return targetUri;
    }
}
