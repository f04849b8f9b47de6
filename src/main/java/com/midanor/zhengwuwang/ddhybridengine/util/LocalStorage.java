/*
 * Gives the web page a per-user string store on shared preferences. Each method parses the JSON
 * request, takes params.key (and params.value in setItem), and appends AccountHelper.userId to
 * build the preference key. It then answers through the callback with a string built by
 * ResultCallBack: code 0 on success, or code 1 with "fail" when the request JSON cannot be read.
 * All three methods first store the callback in one shared field, so a later call overwrites it.
 */
package com.midanor.zhengwuwang.ddhybridengine.util;

import android.content.Context;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalStorage {
    private CallBackFunction mCallBackFunction;
    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public LocalStorage(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    /**
     * 读取当前用户下 params.key 对应的存储值
     */
    public void getItem(String data, final CallBackFunction function) {

        // The callback is saved before parsing because the catch block also reports through this
        // field.
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A malformed data string, a missing params object or a missing key all throw
            // JSONException and end in the code 1 reply.
            JSONObject params = jsonObject.getJSONObject("params");
            String key = params.getString("key");

            // Stored key is the page key with the user id appended directly, e.g. key "token" and
            // userId "42" give "token42". This keeps values separate per logged-in user.
            String value = SharedPreferencesUtil.getString(key + AccountHelper.userId, null);

            JSONObject resultData = new JSONObject();
            // An unset key is reported as an empty string, so the page cannot tell it apart from a
            // value stored as "". The reply object uses the requested key as its field name.
            resultData.put(key, value == null ? "" : value);

            ResultCallBack resultCallBack = new ResultCallBack();
            // Success here carries "true" as the message, while setItem and removeItem pass null.
            String result = resultCallBack.onResultCallBack(0, "true", resultData);

            mCallBackFunction.onCallBack(result);
        } catch (JSONException e) {
            e.printStackTrace();

            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(result);
        }
    }



    /**
     * 保存当前用户下 params.key 对应的 params.value
     */
    public void setItem(String data, final CallBackFunction function) {

        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String key = params.getString("key");
            // getString throws when value is missing, so nothing is written and the page gets the
            // code 1 reply.
            String value = params.getString("value");

            SharedPreferencesUtil.putString(key + AccountHelper.userId, value);

            JSONObject resultData = new JSONObject();
            resultData.put("result", "true");

            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(0, null, resultData);

            mCallBackFunction.onCallBack(result);
        } catch (JSONException e) {
            e.printStackTrace();

            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(result);
        }
    }



    /**
     * 清除当前用户下 params.key 对应的存储值
     */
    public void removeItem(String data, final CallBackFunction function) {

        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String key = params.getString("key");

            // The entry is overwritten with null rather than deleted, and a later getItem then
            // reads null and returns "".
            SharedPreferencesUtil.putString(key + AccountHelper.userId, null);

            JSONObject resultData = new JSONObject();
            resultData.put("result", "true");

            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(0, null, resultData);

            // The callback is called once on either path.
            mCallBackFunction.onCallBack(result);
        } catch (JSONException e) {
            e.printStackTrace();

            ResultCallBack resultCallBack = new ResultCallBack();
            String result = resultCallBack.onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(result);
        }
    }
}
