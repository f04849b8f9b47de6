/*
 * Stores a string value from the page in SharedPreferences under the page key with the current
 * user id appended, so each user has separate entries; GetLocalStoragePlugin and
 * RemoveLocalStoragePlugin use the same composed key.
 */
package com.alibaba.jupiter.plugin.impl.cache;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.jupiter.plugin.tools.UserTools;

public class SetLocalStoragePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        try {
            String entityName = params.getString("key");
            String entity = params.getString("value");
            String userId = UserTools.getUserId();
            SharedPreferencesUtil.putString(entityName + userId, entity);
            JSONObject jo2 = new JSONObject();
            jo2.put("result", "true");
            // Once the write call returns the reply is {"result": "true"}; a JSONException is
            // reported with code 2.
            callback.onSuccess(jo2);
        }catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(2, e.getMessage());
        }
    }
}
