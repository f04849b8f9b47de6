/*
 * Bridge plugin that gives pages a per-user key/value store backed by SharedPreferences. Each
 * action parses a JSON payload shaped like {"params": {...}} and builds the stored key by
 * appending AccountHelper.userId to the page's key. It then replies through the callback, so a
 * page only sees values saved under the currently signed-in user id.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.util;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地存储插件
 */
public class LocalStorage extends ApiPlugin {

    @Override
    public boolean execute(String action, String params, IJSCallback jsCallback) {
        if ("getItem".equals(action)) {
            getItem(params, jsCallback);
            return true;
        } else if ("setItem".equals(action)) {
            setItem(params, jsCallback);
            return true;
        } else if ("removeItem".equals(action)) {
            removeItem(params, jsCallback);
            return true;
        }

        return false;
    }

    /**
     * Replies with an object mapping the requested key to its stored value, or to "" when nothing
     * is stored. For example, key "theme" for user "42" reads the preference "theme42" and returns
     * {"theme": value}.
     */
    public void getItem(String params, IJSCallback jsCallback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            jsonObject = jsonObject.getJSONObject("params");
            String key = jsonObject.getString("key");
            String userId = AccountHelper.userId;
            String value = SharedPreferencesUtil.getString(key + userId, "");
            JSONObject resultData = new JSONObject();
            resultData.put(key, value);
            jsCallback.onSuccess(resultData);
        } catch (JSONException e) {
            e.printStackTrace();
            jsCallback.onFailure();
        }
    }

    public void setItem(String params, IJSCallback jsCallback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            jsonObject = jsonObject.getJSONObject("params");
            String key = jsonObject.getString("key");
            // getString throws when "value" is absent, so a value is required. On success the
            // reply is always {"result": "true"}.
            String value = jsonObject.getString("value");
            String userId = AccountHelper.userId;
            SharedPreferencesUtil.putString(key + userId, value);
            JSONObject resultData = new JSONObject();
            resultData.put("result", "true");
            jsCallback.onSuccess(resultData);
        } catch (JSONException e) {
            e.printStackTrace();
            jsCallback.onFailure();
        }
    }

    public void removeItem(String params, IJSCallback jsCallback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            jsonObject = jsonObject.getJSONObject("params");
            String key = jsonObject.getString("key");
            String userId = AccountHelper.userId;
            // Stores null under the same user-scoped key that setItem uses. The reply is the same
            // whether or not the key existed.
            SharedPreferencesUtil.putString(key + userId, null);
            JSONObject resultData = new JSONObject();
            resultData.put("result", "true");
            jsCallback.onSuccess(resultData);
        } catch (JSONException e) {
            e.printStackTrace();
            jsCallback.onFailure();
        }
    }
}
