/*
 * Result channel for a JS API call: success with or without JSON, or failure with a message, an
 * optional code and optional JSON.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import com.alibaba.fastjson.JSONObject;

public interface IJSCallback {

    void onSuccess();

    void onSuccess(JSONObject result);

    void onFailure(String errorMsg);

    void onFailure(int errorCode, String errorMsg);

    void onFailure(int errorCode, String errorMsg, JSONObject result);
}
