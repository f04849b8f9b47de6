/*
 * Routes a JSON request from a web page to a native API plugin and sends a JSON result back.
 * dispatchTask reads "handlerName", checks the page's origin for restricted APIs, and splits the
 * name at its last dot into plugin and method. It then creates the plugin through PluginManager,
 * using a context that exposes the page's URL and view. The plugin reports through an IJSCallback
 * adapter that turns each outcome into a SuccessResult or FailResult JSON string for the
 * CallBackFunction.
 */
package com.ali.zw.foundation.browser.hybrid;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.ali.zw.foundation.browser.bridge.WebViewClientDelegate;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSContext;
import com.ali.zw.foundation.browser.hybrid.plugin.core.PluginManager;
import com.ali.zw.framework.tools.LogUtil;
import com.alipay.mobile.h5container.api.H5Page;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;

import org.json.JSONObject;

public class HybridManager {

    private Context context;
    /**
     * Used only when the page supplies no callback, to push results back through the bridge's
     * callHandler.
     */
    private WebViewClientDelegate client;

    public HybridManager(Context context, WebViewClientDelegate client) {
        this.context = context;
        this.client = client;
    }

    /**
     * A missing "handlerName" or malformed JSON throws JSONException, which the catch turns into a
     * FailResult when a callback exists.
     */
    public void dispatchTask(final H5Page h5Page, String webData, CallBackFunction callBackFunction) {
        try {
            JSONObject jo = new JSONObject(webData);
            String requestCall = jo.getString("handlerName");
            // Defaults to "{}" but is only logged; the plugin receives the whole webData string.
            String requestParams = jo.optString("params","{}");

            LogUtil.d("# ============ ");
            LogUtil.d("# request call ---> " + requestCall);
            LogUtil.d("# request params ---> " + requestParams);

            // Without a callback from the page, results are sent back through the bridge handler
            if(callBackFunction == null) {
                callBackFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        // The reply goes to a page handler named after the requested call, with no
                        // callback for its answer.
                        client.callHandler(h5Page, requestCall, data, null);
                    }
                };
            }

            // Origin check comes after the fallback callback is built, so a rejected call still
            // reports a FailResult to the page.
            if (!simpleAuthentic(requestCall, h5Page.getUrl())) {
                callBackFunction.onCallBack(new FailResult().toJson());
                return;
            }

            // Example: "biz.busCard.read" gives plugin "biz.busCard" and method "read"; a name
            // with no dot gives -1, substring throws, and the catch reports failure.
            int pointIndex = requestCall.lastIndexOf('.');
            String pluginName= requestCall.substring(0, pointIndex);
            String methodName = requestCall.substring(pointIndex + 1);
            ApiPlugin plugin = PluginManager.createPlugin(pluginName, context, createIH5Context(h5Page));

            Log.w("webview_jsapi_native","jsapi is:"+requestCall+", data is:"+webData);
            plugin.callApi(pluginName, methodName, webData, createIH5Callback(callBackFunction));
        } catch (Exception e) {
            e.printStackTrace();
            // Null only if the exception happened before the fallback was assigned, for example on
            // a JSON parse error with no page callback.
            if (callBackFunction != null) {
                callBackFunction.onCallBack(new FailResult().toJson());
            }
        }
    }


    /**
     * The no-argument methods send an empty SuccessResult or FailResult, while the others wrap the
     * result or error object; every variant logs the JSON before sending it.
     */
    private IJSCallback createIH5Callback(final CallBackFunction callBackFunction) {
        return new IJSCallback() {
            @Override
            public void onSuccess() {
                String returnStr = new SuccessResult().toJson();
                Log.w("webview_jsapi_native","callback value is:"+returnStr);
                callBackFunction.onCallBack(returnStr);
            }

            @Override
            public void onFailure() {
                String returnStr = new FailResult().toJson();
                Log.w("webview_jsapi_native","callback value is:"+returnStr);
                callBackFunction.onCallBack(returnStr);
            }

            @Override
            public void onSuccess(Object result) {
                String returnStr =  new SuccessResult(result).toJson();
                Log.w("webview_jsapi_native","callback value is:"+returnStr);
                callBackFunction.onCallBack(returnStr);
            }

            @Override
            public void onFailure(Object errorMessage) {
                String returnStr = new FailResult(errorMessage).toJson();
                Log.w("webview_jsapi_native","callback value is:"+returnStr);
                callBackFunction.onCallBack(returnStr);
            }
        };
    }

    /**
     * Reads the page on each call, so plugins see its current URL rather than a value captured
     * when the context was built.
     */
    private IJSContext createIH5Context(final H5Page h5Page) {
        return new IJSContext() {
            @Override
            public String getUrl() {
                return h5Page.getUrl();
            }

            @Override
            public View getWebView() {
                return h5Page.getWebView().getView();
            }
        };
    }

    /**
     * Only "biz.busCard." calls are restricted to the allowed host; every other call passes.
     */
    private boolean simpleAuthentic(String requestCall, String url) {
        if(requestCall.startsWith("biz.busCard.")) {
            return isFromZwfw(url);
        }
        return true;
    }

    private boolean isFromZwfw(String url) {
        LogUtil.v("当前页面地址: " + url);
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return host != null && host.matches("[a-z.]*\\.zjzwfw\\.gov\\.cn$");
    }
}
