/*
 * Holds one module's config object, loaded from AppConfig's module_config entry, plus a map of
 * string options, and answers lookups into both. initConfig must succeed before getMainPage,
 * getTheme, getBaseHost or getPageConfig, which read the config without a null check; getConfig
 * returns null instead.
 */
package com.alibaba.gov.android.eppbkit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class EPPBKitConfigManager {

    private JSONObject config;

    private Map<String, String> otherConfig = new HashMap<>();

    public EPPBKitConfigManager() {
    }

    public void initConfig(String module) {
        if (TextUtils.isEmpty(module))
            return;

        Object obj = AppConfig.getConfig(module, "module_config");

        if (obj == null)
            return;

        // A non-object value, an empty module name or a missing entry all leave any earlier config
        // in place.
        if (obj instanceof JSONObject) {
            this.config = (JSONObject) obj;
        }
    }

    public void optionConfig(Map<String, String> config) {
        if (config != null) {
            // Copies both ways: the caller's map also receives every option stored so far,
            // including those from earlier calls.
            otherConfig.putAll(config);
            config.putAll(otherConfig);
        }
    }

    public String getOptionConfig(String key) {
        if (otherConfig == null) {
            return "";
        }

        return otherConfig.get(key);
    }

    public <T> T getConfig(String key, Class<T> cls) {
        if (config == null)
            return null;

        return config.getObject(key, cls);
    }

    public String getMainPage() {
        return config.getString("main");
    }

    public JSONObject getTheme() {
        return config.getJSONObject("theme");
    }

    public String getBaseHost() {
        String value = config.getString("baseUrl");

        // Falls back to the app-wide baseUrl when the module leaves it empty or unset.
        if (TextUtils.isEmpty(value)) {
            value = AppConfig.getString("baseUrl");
        }

        return value;
    }

    public JSONObject getPageConfig(String name) {
        JSONObject pageDescription = this.config.getJSONObject("pageDescription");

        return pageDescription != null ? pageDescription.getJSONObject(name) : null;
    }
}
