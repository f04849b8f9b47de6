/*
 * Sends native JSAPI results and events into page JavaScript through a UC WebView taken from the
 * page's render. executeSendToRender reads the "h5_postWebOnUi" config: when it is "yes" the work
 * goes to the main thread, otherwise it runs on the calling thread. executeSendToRenderWrap turns
 * the render call context into a message object, and platformSendToRender wraps it in a guarded
 * AlipayJSBridge._invokeJS call. loadUrl then queues that script on the main thread. After
 * sending, the wrap posts a JSAPIOutput to EventBus for debug listeners.
 */
package com.ali.zw.jupiter.engine.render;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIOutput;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UCWebRenderBridge extends BaseRenderBridgeImpl {

    private static final String TAG = "WebEngine:" + UCWebRenderBridge.class.getSimpleName();

    /**
     * Stays null when the render's view is not a UC WebView, because the constructor assigns it
     * only after the instanceof check.
     */
    private WebView mWebView;

    /**
     * Static, so it is filled once at class load and shared by every bridge instance.
     */
    private static List<String> WHITE_EVENT_LIST = new ArrayList<>();

    public UCWebRenderBridge(Node node, Render render) {
        super(node);
        View view = render.getView();
        if (view instanceof WebView) {
            mWebView = (WebView) view;
        }
    }

    static {
        //白名单
        WHITE_EVENT_LIST.add("JSPlugin_AlipayH5Share");
        WHITE_EVENT_LIST.add("beforeunload");
        WHITE_EVENT_LIST.add("message");
        WHITE_EVENT_LIST.add("nbcomponent.canrender");
    }

    private static List<String> WHITE_JSAPI_LIST = new ArrayList<>();

    static {
        WHITE_JSAPI_LIST.add("showNetWorkCheckActivity");
        WHITE_JSAPI_LIST.add("showUCFailDialog");
        WHITE_JSAPI_LIST.add("setKeyboardType");
        WHITE_JSAPI_LIST.add("monitorH5Performance");
        WHITE_JSAPI_LIST.add("getStartupParams");
    }

    private void platformSendToRender(JSONObject message) {
        // The message is serialized twice so that it reaches JavaScript as a quoted string literal
        // rather than an object literal. For example, {"a":1} becomes "{\"a\":1}", and _invokeJS
        // receives the JSON text as its argument.
        String joMsg = JSON.toJSONString(JSON.toJSONString(message, SerializerFeature.DisableCircularReferenceDetect));
        String start = "AlipayJSBridge._invokeJS(";
        String end = ")";
        String js = start + joMsg + end;

        // The typeof guard means the call only runs once AlipayJSBridge exists in the page.
        // Messages sent before the bridge script is injected are dropped without a script error.
        loadUrl("javascript:(function(){if(typeof AlipayJSBridge === 'object'){" + js + "}})();");
        RVLogger.d(TAG, "jsapi rep:" + js);
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A null or empty url is ignored, because TextUtils.isEmpty covers both cases.
            // Otherwise the WebView call is handed to the main thread via ExecutorUtils.runOnMain.
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    loadUrlInternal(url);
                }
            });
        }
    }

    private void loadUrlInternal(String url) {
        try {
            // Only URLs starting with "javascript" are acted on, and anything else passes through
            // silently. Each branch also checks isDestroied so that script is not run on a
            // torn-down view.
            if (url.startsWith("javascript")) {
                // evaluateJavascript exists from KitKat (API 19), and the callback is null because
                // no result is read back. Older versions fall back to loadUrl with the same
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (!mWebView.isDestroied()) {
                        mWebView.evaluateJavascript(url, null);
                    }
                } else {
                    if (!mWebView.isDestroied()) {
                        mWebView.loadUrl(url);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, including one from the WebView itself, is logged and swallowed so it
            // cannot reach the main-thread queue.
            RVLogger.e(TAG, "loadUrl exception.", t);
        }
    }

    @Override
    public void executeSendToRender(final RenderCallContext renderCallContext, SendToRenderCallback sendToRenderCallback) {
        // The value is read through the process cache. Only "yes", in any letter case, posts the
        // send to the main thread; null or any other value runs it inline on the calling thread.
        String s_postOnMain = RVProxy.get(RVConfigService.class).getConfigWithProcessCache("h5_postWebOnUi", null);
        if (!"yes".equalsIgnoreCase(s_postOnMain)) {
            try {
                executeSendToRenderWrap(renderCallContext);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        } else {
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        executeSendToRenderWrap(renderCallContext);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, e);
                    }
                }
            });
        }
    }

    /**
     * The five fields (clientId, func, param, msgType, keepCallback) form the message that the
     * page's _invokeJS receives.
     */
    public void executeSendToRenderWrap(RenderCallContext renderCallContext) {
        JSONObject jo = new JSONObject();
        jo.put("clientId", renderCallContext.getEventId());
        jo.put("func", renderCallContext.getAction());
        jo.put("param", renderCallContext.getParam());
        jo.put("msgType", renderCallContext.getType());
        jo.put("keepCallback", renderCallContext.getKeep());

        platformSendToRender(jo);
        // Publish the JSAPI result to debug listeners
        try {
            JSAPIOutput output = new JSAPIOutput();
            output.data = renderCallContext.getParam();
            // With fastjson, getIntValue gives 0 when "errorCode" is absent. If the param is null,
            // this throws and the catch below absorbs it, after the message has already been sent.
            output.errorCode = output.data.getIntValue("errorCode");
            output.apiName = output.data.getString("jupiter_ext");
            EventBus.getDefault().post(output);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
