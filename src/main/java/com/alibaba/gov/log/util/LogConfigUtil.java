/*
 * Reads the "log" app config entry, parses it as a JSON object and returns its "uploadFileUrl"
 * value.
 */
package com.alibaba.gov.log.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

/**
 * log 的url
 */
public class LogConfigUtil {

    public static String getUploadFileApi() {
        JSONObject mUrls = JSONObject.parseObject(AppConfig.getString("log"));
        return mUrls.getString("uploadFileUrl");
    }
}
