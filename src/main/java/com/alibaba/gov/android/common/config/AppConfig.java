/*
 * Holds two JSON configuration trees, global and module, which the setters parse from strings, and
 * serves static lookups from them. getConfig without a type searches the global tree first and
 * falls back to the module tree, while the typed variant reads only the named tree. Lookups return
 * null until the matching setter has parsed valid JSON, and a failed parse keeps the previous
 * tree. The string getters wrap these lookups with String.valueOf.
 */
package com.alibaba.gov.android.common.config;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 工程配置类
 */

public class AppConfig {

    public final static String GLOBAL_CONFIG = "global_config";
    public final static String MODULE_CONFIG = "module_config";

    public AppConfig() {
    }

    /**
     * 获取 key 为 字符串的配置项
     */
    public static String getString(String key) {
        // String.valueOf turns a missing key into the four-letter text "null", not a null
        // reference, so callers cannot detect absence with a null check.
        return String.valueOf(getConfig(key));
    }

    public static String getString(String key, String configType) {
        return String.valueOf(getConfig(key, configType));
    }

    @Nullable
    public static Object getConfig(String key) {
        Object config = getConfigInternal(sGlobalConfig, key);
        // A key whose value in the global tree is JSON null also falls through to the module tree,
        // because get returns null either way.
        if (config == null) {
            config = getConfigInternal(sModuleConfig, key);
        }
        return config;
    }

    @Nullable
    public static Object getConfig(String key, String configType) {
        if (GLOBAL_CONFIG.equals(configType)) {
            return getConfigInternal(sGlobalConfig, key);
        } else if (MODULE_CONFIG.equals(configType)) {
            return getConfigInternal(sModuleConfig, key);
        }
        // Any other configType, including null, yields null.
        return null;
    }

    /**
     * The configuration item of the key as a JSON object, or null when it is absent or not an object.
     */
    @Nullable
    public static JSONObject getJSONObjectConfig(String key) {
        Object config = getConfig(key);
        return config instanceof JSONObject ? (JSONObject) config : null;
    }

    public static JSONObject getModuleConfig() {
        return sModuleConfig;
    }

    private static Object getConfigInternal(Object originObj, String key) {
        Object config = null;
        // The instanceof test also covers a tree that is still null because its setter has not run
        // yet.
        if (originObj instanceof JSONObject) {
            JSONObject jsonConfig = (JSONObject) originObj;
            config = jsonConfig.get(key);
        }
        return config;
    }

    // 工程配置信息
    private static JSONObject sGlobalConfig;

    // 模块配置信息
    private static JSONObject sModuleConfig;

    private final static String TAG = "APP_CONFIG";

    public static void setGlobalConfig(String globalConfig) {
        try {
            // On a parse error the field keeps its previous value.
            sGlobalConfig = JSONObject.parseObject(globalConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setModuleConfig(String moduleConfig) {
        try {
            sModuleConfig = JSONObject.parseObject(moduleConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
