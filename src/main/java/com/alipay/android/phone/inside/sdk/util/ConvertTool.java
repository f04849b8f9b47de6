/*
 * Converts an Android Bundle to JSON text by putting each of its keys and values into a
 * JSONObject.
 */
package com.alipay.android.phone.inside.sdk.util;

import android.os.Bundle;

import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class ConvertTool {

    /**
     * convert b to json str
     */
    public static String convertBundleToJsonStr(Bundle b) {
        String jsonStr = "";
        // A null or empty bundle returns the empty string without building any JSON.
        if (b == null || b.isEmpty()) {
            return jsonStr;
        }

        try {
            JSONObject jsonObj = new JSONObject();
            for (String key : b.keySet()) {
                jsonObj.put(key, b.get(key));
            }

            jsonStr = jsonObj.toString();
        } catch (Throwable t) {
            // Any failure is logged and swallowed, and jsonStr keeps its empty value.
            LoggerFactory.getTraceLogger().print(ConvertTool.class.getName(), t);
        }

        return jsonStr;
    }
}
