/*
 * Turns touch scrolling of the bridge web view on or off. disable installs a touch listener that
 * consumes move events, and enable clears that listener. Neither method reads data or calls the
 * callback.
 */
package com.midanor.zhengwuwang.ddhybridengine.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

public class WebViewBounce {

    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public WebViewBounce(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    public void enable(String data, final CallBackFunction function) {
        // Setting null removes any touch listener on the view, not only the one installed by
        // disable.
        mBridgeWebView.setOnTouchListener(null);
    }

    public void disable(String data, final CallBackFunction function) {
        mBridgeWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE is consumed. Returning false for down and up events lets taps
                // and clicks still reach the web view.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true; // 禁止webview滑动
                } else {
                    return false;
                }
            }
        });
    }
}
