// Stand-in for the Ariver mini-program container SDK (closed): lenient JSON reads (fastjson).
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JSONUtils {
    /** Null for null, empty or malformed text. */
    /** The UTF-8 JSON text as an object of the class; null when it does not parse. */
    public static <T> T parseObject(byte[] data, Class<T> clazz) {
        try {
            return data == null ? null : JSON.parseObject(new String(data, "UTF-8"), clazz);
        } catch (Exception e) {
            RVLogger.w("JSONUtils", "parseObject " + e);
            return null;
        }
    }

    public static JSONObject parseObject(String text) {
        try {
            return text == null || text.isEmpty() ? null : JSON.parseObject(text);
        } catch (Exception e) {
            RVLogger.w("JSONUtils", "parseObject " + e);
            return null;
        }
    }

    public static JSONArray parseArray(String text) {
        try {
            return text == null || text.isEmpty() ? null : JSON.parseArray(text);
        } catch (Exception e) {
            RVLogger.w("JSONUtils", "parseArray " + e);
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.getString(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject def) {
        if (json == null) {
            return def;
        }
        Object v = json.get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String) {
            JSONObject parsed = parseObject((String) v);
            return parsed == null ? def : parsed;
        }
        return def;
    }
}
