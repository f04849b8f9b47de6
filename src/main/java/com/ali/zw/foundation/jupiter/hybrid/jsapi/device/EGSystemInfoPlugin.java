/*
 * Answers the hybrid "get" action with the device's UTDID as {"deviceId": ...}. execute returns
 * false for any other action and leaves the callback untouched.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.ut.device.UTDevice;

public class EGSystemInfoPlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject param, IJSCallback callBack) {
        boolean result = true;
        if ("get".equals(action)) {
            get(param,callBack);
        } else {
            result = false;
        }

        return result;
    }

    public void get(JSONObject jsonObject, IJSCallback iJsCallback) {
        // The parameters are ignored. The id comes from the UT SDK through the plugin's context.
        String utdid = UTDevice.getUtdid(mContext);
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("deviceId",utdid);
            iJsCallback.onSuccess(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
            iJsCallback.onFailure(e.getMessage());
        }
    }
}
