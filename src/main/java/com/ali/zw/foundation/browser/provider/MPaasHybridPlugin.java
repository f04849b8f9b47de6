/*
 * Routes page calls sent with the zlbCall action to native API plugins. interceptEvent reports the
 * call; dispatchBridgeCall then splits the handlerName into a plugin name and a method, creates
 * the plugin through PluginManager with a context bound to the calling page, and hands it the
 * whole parameter object as a JSON string. Results come back through an IJSCallback that wraps
 * them in a success or failure result and sends it on the event's bridge context. Other actions
 * are left to the superclass.
 */
package com.ali.zw.foundation.browser.provider;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSContext;
import com.ali.zw.foundation.browser.hybrid.plugin.core.PluginManager;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;

public class MPaasHybridPlugin extends H5SimplePlugin {

    private Context mContext;
    private H5Page mH5Page;

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
        mContext = BrowserManager.getInstance().getContext();
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // The only action this plugin handles itself.
        filter.addAction("zlbCall");
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        // Kept in a field but used only within this call, where both the tracking URL and the
        // plugin context come from it.
        mH5Page = event.getH5page();
        String action = event.getAction();
        JSONObject param = event.getParam();
        boolean processResult = false;
        if ("zlbCall".equals(action)) {
            String jsApiString = param.getString("handlerName");
            // 上报数据
            BrowserHelper.trackJSAPI("NewH5Container", jsApiString, mH5Page.getUrl());
            Log.w("webview_jsapi_mpaas", "jsapi is:" + jsApiString + ", data is:" + param);
            // The complete params, including handlerName itself, are passed on as the plugin's
            // argument string.
            dispatchBridgeCall(jsApiString, param.toJSONString(), mH5Page, bridgeContext);
            // True for every zlbCall, even one that fails, because failures are reported through
            // the bridge callback instead.
            processResult = true;
        } else {
            processResult = super.interceptEvent(event, bridgeContext);
        }
        return processResult;
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        return super.handleEvent(event, bridgeContext);
    }

    private void dispatchBridgeCall(String method, String action, H5Page h5Page, H5BridgeContext bridgeContext) {
        // Splits at the last dot: ui.toast gives plugin ui and method toast, and a.b.c gives
        // plugin a.b and method c. A null name or one without a dot is answered with a failure
        // result, and no plugin is created.
        int lastDot = method == null ? -1 : method.lastIndexOf('.');
        if (lastDot < 0) {
            createIH5Callback(bridgeContext).onFailure();
            return;
        }
        String clazz = method.substring(0, lastDot);
        String jsonMethod = method.substring(lastDot + 1);
        ApiPlugin plugin = PluginManager.createPlugin(clazz, mContext, createIH5Context(h5Page));
        // The plugin name is passed again as the first argument, along with the method and the
        // argument string.
        plugin.callApi(clazz, jsonMethod, action, createIH5Callback(bridgeContext));
    }

    private IJSCallback createIH5Callback(H5BridgeContext bridgeContext) {
        // Each of the four callbacks serializes a SuccessResult or FailResult to JSON, logs it and
        // parses it back into the JSONObject that sendBridgeResult takes. The variants with an
        // argument carry that object as the payload.
        IJSCallback cb = new IJSCallback() {
            @Override
            public void onSuccess() {
                String result = new SuccessResult().toJson();
                Log.w("webview_jsapi_mpaas", "callback value is:" + result);
                bridgeContext.sendBridgeResult(JSONObject.parseObject(result));
            }

            @Override
            public void onFailure() {
                String result = new FailResult().toJson();
                Log.w("webview_jsapi_mpaas", "callback value is:" + result);
                bridgeContext.sendBridgeResult(JSONObject.parseObject(result));
            }

            @Override
            public void onSuccess(Object object) {
                String result = new SuccessResult(object).toJson();
                Log.w("webview_jsapi_mpaas", "callback value is:" + result);
                bridgeContext.sendBridgeResult(JSONObject.parseObject(result));
            }

            @Override
            public void onFailure(Object object) {
                String result = new FailResult(object).toJson();
                Log.w("webview_jsapi_mpaas", "callback value is:" + result);
                bridgeContext.sendBridgeResult(JSONObject.parseObject(result));
            }
        };

        return cb;
    }

    /**
     * 为插件提供当前页面的 Context
     */

    private IJSContext createIH5Context(H5Page h5Page) {

        // Reads the URL and view from the captured page on each call, so a plugin sees their
        // values at call time rather than at creation.
        IJSContext context = new IJSContext() {
            @Override
            public String getUrl() {
                return h5Page.getUrl();
            }

            @Override
            public View getWebView() {
                return h5Page.getWebView().getView();
            }
        };

        return context;
    }
}
