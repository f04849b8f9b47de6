/*
 * Reads typed values from a fastjson object and returns a caller default, or an empty string, when
 * the key is absent.
 */
package com.alibaba.jupiter.plugin.tools;

import com.alibaba.fastjson.JSONObject;

public class JsonTools {

    public static String getStringValue(JSONObject jsonObject, String key) {
        // Only a missing key triggers the fallback. A key mapped to null still goes to getString
        // instead of the default.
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

    public static int getIntValue(JSONObject jsonObject, String key, int defaultValue) {
        if (jsonObject.containsKey(key)) {
            // A present key holding null yields 0 from fastjson's getIntValue, not defaultValue.
            return jsonObject.getIntValue(key);
        }
        return defaultValue;
    }
}
