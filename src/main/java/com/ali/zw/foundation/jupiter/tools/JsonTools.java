/*
 * Lookup helpers for fastjson objects. Each returns the stored value when the key exists and a
 * fallback otherwise: an empty string or a caller-given default.
 */
package com.ali.zw.foundation.jupiter.tools;

import com.alibaba.fastjson.JSONObject;

/**
 * fastjson 工具类
 */
public class JsonTools {
    public static String getStringValue(JSONObject jsonObject, String key) {
        // Only key presence is checked, so a key mapped to null is handed to fastjson instead of
        // yielding the empty string.
        if (jsonObject.containsKey(key)) {
            return jsonObject.getString(key);
        }
        return "";
    }

    public static String getStringValue(JSONObject jsonObject, String key, String defaultStr) {
        if (jsonObject.containsKey(key)) {
            return jsonObject.getString(key);
        }
        return defaultStr;
    }

    /**
     * With key "age" absent and default 18, this returns 18. When the key is present, fastjson
     * converts its value to an int.
     */
    public static int getIntValue(JSONObject jsonObject, String key, int defaultValue) {
        if (jsonObject.containsKey(key)) {
            return jsonObject.getIntValue(key);
        }
        return defaultValue;
    }
}
