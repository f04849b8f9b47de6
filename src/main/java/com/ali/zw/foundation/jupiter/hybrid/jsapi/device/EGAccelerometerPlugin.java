/*
 * Lets page script wait for a shake of the device. watchShake creates a ShakeUtils on mContext and
 * registers it. On the first shake it sends {"result":"success"} to the JS callback and
 * unregisters.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.midanor.zhengwuwang.ddhybridengine.utils.ShakeUtils;

/**
 * 获取加速计信息
 */

public class EGAccelerometerPlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("watchShake".equals(action)) {
            watchShake(params, callback);
            return true;
        }
        return false;
    }

    public void watchShake(JSONObject params, IJSCallback callback) {
        // Each call makes its own ShakeUtils, so overlapping calls keep separate listeners. The
        // only unregister happens inside onShake, so listening continues until a shake arrives.
        ShakeUtils shakeUtils = new ShakeUtils(mContext);
        shakeUtils.registerListener();
        shakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("result", "success");
                    callback.onSuccess(object);
                    // Unregistering after the success callback ends this call's listening, so a
                    // later shake is not reported again.
                    shakeUtils.unregisterListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }
}
