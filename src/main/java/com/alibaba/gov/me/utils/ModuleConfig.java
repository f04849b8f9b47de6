/*
 * Reads the user-center settings object that AppConfig holds under "UserCenter" and
 * "module_config" and pulls typed values from it; the base host is read separately under
 * "baseHost". When the whole object or the host is missing or of the wrong type, the getters
 * return an empty default, but a key that is absent from an existing object yields null.
 */
package com.alibaba.gov.me.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

public class ModuleConfig {
    public static String getStringConfig(String key) {
        String value = "";

        JSONObject object = getModuleConfig();
        if (object == null) return value;
        // fastjson returns null for an absent key, so callers can get null here rather than "".
        value = object.getString(key);
        return value;
    }

    public static JSONArray getArrayConfig(String key) {
        JSONArray array =new JSONArray();

        JSONObject object = getModuleConfig();
        if (object != null) {
            // Replaces the empty default; an absent key makes this null, which itemVisibleAndGone
            // checks for.
            array = object.getJSONArray(key);
        }
        return array;
    }

    private static JSONObject getModuleConfig() {
        Object object = AppConfig.getConfig("UserCenter", "module_config");
        JSONObject jsonObject = null;
        // Any other stored type is treated as no config at all.
        if (object instanceof JSONObject) {
            jsonObject = (JSONObject) object;
        }
        return jsonObject;
    }

    public static String getBaseHost() {
        Object object = AppConfig.getConfig("baseHost","module_config");
        String baseHost = "";
        if (object instanceof String) {
            baseHost = (String) object;
        }
        return baseHost;
    }
}
