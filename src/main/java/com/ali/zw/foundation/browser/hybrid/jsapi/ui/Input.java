/*
 * JS bridge plugin whose single action, "plain", asks the hosting ZWBridgeActivity to show a text
 * input with a fixed prompt, then reports success to the page.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.ui;

import com.ali.zw.foundation.browser.ZWBridgeActivity;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

/**
 * 输入框插件
 */
public class Input extends ApiPlugin {
    public static CallBackFunction mCallBackFunction;

    @Override
    public boolean execute(String action, String params, IJSCallback jsCallback) {
        // Any other action returns false, which lets ApiPlugin.callApi report that no matching
        // JSAPI exists.
        if ("plain".equals(action)) {
            plain(params, jsCallback);
            return true;
        }
        return false;
    }

    /**
     * 在页面上显示输入框
     *
     * @param params     参数
     * @param jsCallback 回调
     */
    public void plain(String params, IJSCallback jsCallback) {
        String promoteInfo = "说点什么吧";
        // When the context is not a ZWBridgeActivity, nothing is shown, but success is still
        // reported below.
        if (mContext instanceof ZWBridgeActivity) {
            ZWBridgeActivity activity = (ZWBridgeActivity) mContext;
            activity.plain(promoteInfo);
        }
        jsCallback.onSuccess();
    }
}
