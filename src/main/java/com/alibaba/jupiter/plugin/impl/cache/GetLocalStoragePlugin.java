/*
 * Reads a per-user value from SharedPreferences and returns it to the page under the requested key
 * name, e.g. key "token" gives {"token": value}.
 */
package com.alibaba.jupiter.plugin.impl.cache;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.jupiter.plugin.tools.UserTools;

public class GetLocalStoragePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        try {
            String entityName = params.getString("key");
            String userId = UserTools.getUserId();
            // The stored key is the page key with the user id appended, matching
            // SetLocalStoragePlugin; an absent entry yields an empty string.
            String data = SharedPreferencesUtil.getString(entityName + userId, "");
            JSONObject jo2 = new JSONObject();
            jo2.put(entityName, data);
            callback.onSuccess(jo2);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(2, e.getMessage());
        }
    }
}
