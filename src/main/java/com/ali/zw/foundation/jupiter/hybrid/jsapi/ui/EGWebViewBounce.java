/*
 * Toggles the web view's pull-down bounce by controlling which touch events reach it. disable
 * installs a listener that swallows move events, and enable removes that listener. Both actions
 * report success unconditionally, and any other action returns false.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * webview下拉弹性
 */
public class EGWebViewBounce extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject param, IJSCallback callBack) {
        boolean result = true;
        if ("enable".equals(action)) {
            enable(param,callBack);
        } else if ("disable".equals(action)) {
            disable(param,callBack);
        } else {
            result = false;
        }
        return result;
    }

    public void enable(JSONObject jsonObject, IJSCallback iJsCallback) {
        // Clearing the listener lets move events reach the web view again, restoring normal
        // scrolling and bounce.
        mH5Context.getWebView().setOnTouchListener(null);
        iJsCallback.onSuccess();
    }

    public void disable(JSONObject jsonObject, IJSCallback iJsCallback) {
        // setOnTouchListener replaces any earlier listener, so repeated disable calls still leave
        // a single blocker.
        mH5Context.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming only ACTION_MOVE stops drags, and with them the bounce. Down and up
                // events return false and pass through, so taps keep working.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        iJsCallback.onSuccess();
    }
}
