/*
 * Formats a result for page script as {"errorCode", "errorMessage", "result"}, with the constants
 * giving the usual codes and messages; it returns null if building fails.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCallBack {

    public static final int SUCCESS_CODE = 0;
    public static final int FAIL_CODE = 1;
    public static final int CANCEL_CODE = -1;
    public static final String SUCCESS_MESSAGE = "true";
    public static final String FAIL_MESSAGE = "fail";
    public static final String CANCEL_MESSAGE = "cancel";

    public String onResultCallBack(int errorCode, String errorMessage, Object data) {
        JSONObject obj = new JSONObject();
        try {
            // The code is stored as a string, so SUCCESS_CODE becomes "0" and CANCEL_CODE becomes
            // "-1".
            obj.put("errorCode", errorCode + "");
            obj.put("errorMessage", errorMessage);
            obj.put("result", data);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
