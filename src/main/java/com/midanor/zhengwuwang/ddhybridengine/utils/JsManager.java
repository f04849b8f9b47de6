/*
 * Sends a request from page script to a native module found by reflection. dispatchTask parses the
 * JSON request and reads its dotted handlerName. It turns all segments but the last into a class
 * under the ddhybridengine package and builds that class with the stored web view and context. It
 * then calls the method named by the last segment, passing the raw request and a callback, and
 * when the caller gives no callback, results go back to the page through the stored client.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils;

import android.content.Context;
import android.util.Log;

import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebViewClient;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Func：解析js过来的请求
 */
public class JsManager {

    private Context context;
    private BridgeWebView webView;
    private BridgeWebViewClient client;

    public JsManager(Context context, BridgeWebView webView, BridgeWebViewClient client) {
        this.context = context;
        this.webView = webView;
        this.client = client;
    }

    /**
     * 调用 js 接口，java 代码执行分发任务
     *
     * @param data     js 传来的请求 json
     * @param function 回调，为空时通过 client 回调给 js
     */
    public void dispatchTask(String data, CallBackFunction function) {
        try {
            final JSONObject jsonObject = new JSONObject(data);

            // getString throws JSONException when handlerName is missing, which ends the dispatch
            // in the catch block below.
            final String handlerName = jsonObject.getString("handlerName");

            // 统计js与native交互事件
            BrowserHelper.trackJSAPI("OldH5Container", handlerName, webView.getUrl());

            // params defaults to "{}" and is only logged; the invoked method receives the whole
            // request string, not this value.
            String params = jsonObject.optString("params", "{}");

            LogUtil.d("#" + " ============ ");
            LogUtil.d("# request call ---> " + handlerName);
            LogUtil.d("# request params ---> " + params);

            // The fallback sends the module's result to the page under the same handler name the
            // request came in with.
            if (function == null) {
                function = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        client.callHandler(webView, handlerName, data, null);
                    }
                };
            }
            // Example: "biz.util.openLink" gives module "util", function "openLink" and class
            // com.midanor.zhengwuwang.ddhybridengine.biz.Util; a one-segment name makes arr.length
            // - 2 negative, and the index exception is caught below.
            String[] arr = handlerName.split("\\.");

            String moduleName = arr[arr.length - 2];
            String funcName = arr[arr.length - 1];

            StringBuilder builder = new StringBuilder("com.midanor.zhengwuwang.ddhybridengine");
            for (int i = 0; i < arr.length - 2; i++) {
                builder.append(".");
                builder.append(arr[i]);
            }
            builder.append(".");
            String className = Character.toUpperCase(moduleName.charAt(0)) + moduleName.substring(1);
            builder.append(className);

            Class<?> aClass = Class.forName(builder.toString());
            // Target modules need a public constructor taking (BridgeWebView, Context) and a
            // public method taking (String, CallBackFunction); otherwise NoSuchMethodException is
            // caught.
            Constructor<?> constructor = aClass.getConstructor(new Class[]{BridgeWebView.class, Context.class});
            Object o = constructor.newInstance(webView, context);

            // 反射调用对应模块的接口
            Log.w("webview_jsapi_old", "jsapi is:" + (moduleName + "." + funcName) + ", data is:" + data);
            Method method = aClass.getMethod(funcName, new Class[]{String.class, CallBackFunction.class});
            method.invoke(o, data, function);
        } catch (JSONException | IllegalAccessException | InvocationTargetException | NoSuchMethodException |
                ClassNotFoundException | InstantiationException | IndexOutOfBoundsException e) {
            // On any caught failure, including exceptions thrown inside the module method and
            // wrapped in InvocationTargetException, only a stack trace is printed and the callback
            // is never called.
            e.printStackTrace();
        }
    }
}
