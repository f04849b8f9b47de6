/*
 * Gives pages a key-value store backed by SharedPreferences and scoped per account. Every stored
 * key is the page's key with AccountHelper.userId appended, so the same key under two users maps
 * to two entries. execute routes getItem, setItem and removeItem and returns false for anything
 * else. Each handler answers through the callback, and only a fastjson JSONException goes to
 * onFailure.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.util;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 缓存插件
 */
public class EGLocalStorage extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject param, IJSCallback callBack) {
        boolean result = true;
        if ("getItem".equals(action)) {
            getItem(param, callBack);
        } else if ("setItem".equals(action)) {
            setItem(param, callBack);
        } else if ("removeItem".equals(action)) {
            removeItem(param,callBack);
        } else {
            result = false;
        }

        return result;
    }

    public void getItem(JSONObject jsonObject, IJSCallback iJsCallback) {
        try {
            String key = jsonObject.getString("key");
            // A key never set yields an empty string, not null. For example, key "token" with
            // userId 42 is looked up as "token42".
            String value = SharedPreferencesUtil.getString(key + AccountHelper.userId, "");
            JSONObject resultJson = new JSONObject();
            // The answer is keyed by the caller's key without the suffix, e.g. {"token": "abc"}.
            resultJson.put(key, value);
            iJsCallback.onSuccess(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
            iJsCallback.onFailure(e.getMessage());
        }
    }

    public void setItem(JSONObject jsonObject, IJSCallback iJsCallback) {
        try {
            String key = jsonObject.getString("key");
            String value = jsonObject.getString("value");
            // Uses the same suffixed key as getItem, so a stored value reads back only while the
            // same userId is current.
            SharedPreferencesUtil.putString(key + AccountHelper.userId, value);
            JSONObject resultJson = new JSONObject();
            // The result flag is the string "true", not a boolean.
            resultJson.put("result", "true");
            iJsCallback.onSuccess(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
            iJsCallback.onFailure(e.getMessage());
        }
    }

    public void removeItem(JSONObject jsonObject, IJSCallback iJsCallback) {
        try {
            String key = jsonObject.getString("key");
            // Removal writes null under the suffixed key through putString.
            SharedPreferencesUtil.putString(key + AccountHelper.userId, null);
            JSONObject resultJson = new JSONObject();
            resultJson.put("result", "true");
            iJsCallback.onSuccess(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
            iJsCallback.onFailure(e.getMessage());
        }
    }
}
