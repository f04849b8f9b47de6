/*
 * Bridge plugin that switches the WebView's scroll bounce on and off by setting or clearing a
 * touch listener on the container's WebView. Each call replaces whatever listener was set before,
 * so enable and disable can be called in any order and any number of times.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

/**
 * WebView回弹模式插件
 */
public class WebViewBounce extends ApiPlugin {
    @Override
    public boolean execute(String action, String params, IJSCallback jsCallback) {
        if ("enable".equals(action)) {
            enable(params, jsCallback);
            return true;
        } else if ("disable".equals(action)) {
            disable(params, jsCallback);
            return true;
        }
        return false;
    }

    /**
     * 回弹模式
     *
     * @param params     参数
     * @param jsCallback 回调
     */
    public void enable(String params, IJSCallback jsCallback) {
        // Clearing the listener lets the WebView handle every touch event again, which restores
        // normal scrolling and bounce.
        mH5Context.getWebView().setOnTouchListener(null);
        jsCallback.onSuccess();
    }

    /**
     * 关闭回弹模式
     *
     * @param params     参数
     * @param jsCallback 回调
     */
    public void disable(String params, IJSCallback jsCallback) {
        mH5Context.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes only ACTION_MOVE events. The WebView then never scrolls
                // or bounces, while down and up events still reach it for taps.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        jsCallback.onSuccess();
    }

}
