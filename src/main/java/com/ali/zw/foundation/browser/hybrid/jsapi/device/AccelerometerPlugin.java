/*
 * Handles one page action, "watchShake", as a one-time shake watch. execute sends that action to
 * watchShake, which starts a ShakeUtils listener on the plugin's context. On the first shake the
 * listener reports, it answers the page's callback with {"result":"success"} and unregisters
 * itself. Any other action name returns false, so the caller can treat it as not handled by this
 * plugin.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.midanor.zhengwuwang.ddhybridengine.utils.ShakeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccelerometerPlugin extends ApiPlugin {

    @Override
    public boolean execute(String action, String data, final IJSCallback callback) {
        // Only the exact, case-sensitive name "watchShake" is accepted.
        if ("watchShake".equals(action)) {
            watchShake(data, callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @api_desription 摇一摇
     * @api_params {}
     */
    public void watchShake(String data, final IJSCallback callback) {
        // 初始化摇一摇
        final ShakeUtils shakeUtils = new ShakeUtils(mContext);
        // Registration happens before the shake listener is attached, so the detector is already
        // running when the callback object is set.
        shakeUtils.registerListener();

        // 摇一摇后回调并注销监听
        shakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {

            @Override
            public void onShake() {
                try {
                    JSONObject result = new JSONObject();
                    result.put("result", "success");
                    callback.onSuccess(result);
                    // Unregistering right after replying means each watchShake call answers a
                    // single shake, and a later shake needs a new call.
                    shakeUtils.unregisterListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure();
                }
            }
        });
    }
}
