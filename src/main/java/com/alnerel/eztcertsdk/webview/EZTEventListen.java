/*
 * Abstract base that stores a bridge WebView and an Activity through init; subclasses supply
 * observer to receive string data. init must run before callCert, since callCert reads mActivity.
 */
package com.alnerel.eztcertsdk.webview;

import android.app.Activity;

import com.alnerel.eztcertsdk.eztJSBridge.EZTBridgeWebView;

public abstract class EZTEventListen {
    public EZTBridgeWebView mWebView;
    public Activity mActivity;

    public void init(EZTBridgeWebView eztBridgeWebView, Activity activity) {
        mWebView = eztBridgeWebView;
        mActivity = activity;
    }

    public abstract void observer(String data);

    /**
     * Throws a NullPointerException if init has not set mActivity.
     */
    public void callCert(final String certInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
