/*
 * Keeps the page's resume callback on the web view and raises a static resume flag; neither step
 * answers the page at once.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.Context;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

public class Controller {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    /**
     * Static, so it is shared by all Controller instances; this class only ever sets it to true.
     */
    public static boolean isResume;

    public Controller(BridgeWebView mBridgeWebView, Context mContext) {
        this.mBridgeWebView = mBridgeWebView;
        this.mContext = mContext;
    }

    public void resume(String params, CallBackFunction callBackFunction) {
        // Stores the callback on the web view for later use; no answer is sent here.
        mBridgeWebView.mBridgeCallBackFunction = callBackFunction;
        isResume = true;
    }
}
