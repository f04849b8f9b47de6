/*
 * Asks the hosting BridgeActivity to show a text input with a fixed prompt string, and keeps the
 * page's callback in a static field instead of calling it here.
 */
package com.midanor.zhengwuwang.ddhybridengine.ui;

import android.content.Context;

import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

public class Input {

    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public Input(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    /**
     * Public and static, so it holds only one callback at a time and each call to plain replaces
     * the previous one.
     */
    public static CallBackFunction mCallBackFunction;
    public void plain(String data , final CallBackFunction function) {
        mCallBackFunction = function;
        ((BridgeActivity) mContext).plain("说点什么吧");
    }
}
