/*
 * Clears a per-user value by writing null under the page key plus the user id, the same composed
 * key that SetLocalStoragePlugin writes and GetLocalStoragePlugin reads, then replies {"result":
 * "true"}.
 */
package com.alibaba.jupiter.plugin.impl.cache;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.jupiter.plugin.tools.UserTools;

public class RemoveLocalStoragePlugin extends EGApiPlugin{
    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        try {
            String key = params.getString("key"), userId = UserTools.getUserId();
            SharedPreferencesUtil.putString(key + userId, null);
            JSONObject jo2 = new JSONObject();
            jo2.put("result", "true");
            // Success is reported whether or not the key held a value before.
            callback.onSuccess(jo2);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(2, e.getMessage());
        }
    }
}
