/*
 * Two helpers for JSON exchanged with page script. parseJson prints the request's "params" object
 * and whether it has a nested "params" key that is null or absent. toJson builds {"errorCode",
 * "errorMessage", "result": {"buttonIndex"}} and returns null if building fails.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Func：解析json数据的工具类，主要用来解析js给过来的json数据。
 */
@Deprecated
public class JsonUtils {
    public static void parseJson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");

            // isNull is true both for a missing key and for a key holding JSON null.
            boolean aNull = params.isNull("params");
            System.out.println(params + "==" + aNull);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String toJson(int errorCode, String errorMessage, int buttonIndex) {
        JSONObject finalObj = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            data.put("buttonIndex", buttonIndex);
            finalObj.put("errorCode", errorCode);
            finalObj.put("errorMessage", errorMessage);
            finalObj.put("result", data);
            return finalObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
