/*
 * Reads JSON configs from RVConfigService and decides whether a feature is on for an app id, using
 * blacklist, whitelist and enable fields.
 */
package com.alibaba.ariver.tools.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONObject;

/**
 * 配置工具类
 */

public class RVToolsConfigHelper {

    public static JSONObject getCommonConfig(String key) {
        JSONObject resultJSON = null;
        try {
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            // A missing service or a lookup error is swallowed and yields null.
            resultJSON = configService.getConfigJSONObject(key);
        } catch (Exception ignore) {
            // just ignore it
        }
        return resultJSON;
    }

    public static boolean isEnable(String key, String appId) {
        JSONObject object = getCommonConfig(key);
        return isEnable(object, appId);
    }

    /**
     * Blacklist wins over whitelist, which wins over enable. The lists are raw strings checked
     * with contains, so appId 2021 is found in "2021,2022". A null object or a missing enable
     * field throws into the catch and gives false.
     */
    public static boolean isEnable(JSONObject object, String appId) {
        boolean isEnable = false;
        try {
            String black = object.getString("blacklist");
            String white = object.getString("whitelist");
            boolean enable = object.getBoolean("enable");
            if (black != null && black.contains(appId)) {
                isEnable = false;
            } else if (white != null && white.contains(appId)) {
                isEnable = true;
            } else if (enable) {
                isEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnable;
    }
}
