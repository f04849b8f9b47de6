/*
 * Answers the page's "get" action with the device identifier from UTDevice.getUtdid, wrapped as
 * {"deviceId": ...}. Any other action returns false.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ut.device.UTDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoPlugin extends ApiPlugin{
    
    @Override
    public boolean execute(String action, String param, IJSCallback callback) {
        boolean result;
        if ("get".equals(action)) {
            get(param, callback);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * data is ignored. In this method, failure is reported only when building the JSON response
     * throws.
     */
    public void get(String data, IJSCallback callback) {
        String deviceId = UTDevice.getUtdid(this.mContext);
        JSONObject response = new JSONObject();
        try {
            response.put("deviceId", deviceId);
            callback.onSuccess(response);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
