/*
 * Contract for a JS bridge over an H5Page: it can send raw data to the page, call a named handler
 * in the page with a reply callback, and register named native handlers.
 */
package com.ali.zw.foundation.browser.bridge;

import android.support.annotation.NonNull;

import com.alipay.mobile.h5container.api.H5Page;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

interface WebViewJavascriptBridge {

    @Deprecated
    void send(H5Page webView, String data);

    @Deprecated
    void send(H5Page webView, String data, CallBackFunction responseCallback);

    /**
     * Invokes the page-side handler handlerName with data; callBack receives the page's reply.
     */
    void callHandler(H5Page webView, String handlerName,String data, CallBackFunction callBack);

    void registerHandler(String handlerName, @NonNull BridgeHandler handler);

}
