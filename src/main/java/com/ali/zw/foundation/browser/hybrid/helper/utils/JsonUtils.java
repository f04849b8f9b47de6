/*
 * Builds and inspects small JSON payloads with org.json: toJson wraps an error code and message
 * around a nested result object that carries a button index, and parseJson prints the nested
 * params object of a JSON string.
 */
package com.ali.zw.foundation.browser.hybrid.helper.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject p = jsonObject.getJSONObject("params");
            boolean isNull = p.isNull(("params"));
            System.out.println(p + "==" + isNull);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: toJson(0, "ok", 1) produces an object with errorCode 0, errorMessage "ok" and
     * result {"buttonIndex":1}. If any put throws JSONException, the stack trace is printed and
     * the method returns null, so callers get null instead of a string.
     */
    public static String toJson(int errorCode, String errorMessage, int buttonIndex) {
        JSONObject jsonObject = new JSONObject();
        JSONObject resultJsonObject = new JSONObject();

        try {
            resultJsonObject.put("buttonIndex", buttonIndex);

            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMessage", errorMessage);
            jsonObject.put("result", resultJsonObject);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
