package com.ali.zw.foundation.browser.bridge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JsBridge protocol of the older container, run over a Nebula page's web view: the page's
 * bridge script (asset WebViewJavascriptBridge.js) queues its calls and signals them with a
 * "ddjsscheme://" load; the queue comes back as "ddjsscheme://return/_fetchQueue/[messages]".
 * Each message either answers a call of ours (responseId) or calls a registered handler
 * (handlerName, data, callbackId), whose answer goes back through _handleMessageFromNative.
 */
public class WebViewClientDelegate implements WebViewJavascriptBridge {
    private static final String SCHEME = "ddjsscheme://";
    private static final String RETURN = SCHEME + "return/";
    private static final String FETCH_QUEUE = "_fetchQueue";
    private static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    private final Context mContext;
    private final Map<String, BridgeHandler> mHandlers = new ConcurrentHashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new ConcurrentHashMap<>();
    private final BridgeHandler mDefaultHandler = new DefaultHandler();
    private List<JSONObject> mStartupMessages = new ArrayList<>();
    private long mUniqueId;

    public WebViewClientDelegate(Context context) {
        mContext = context;
    }

    /**
     * True when the URL belongs to the bridge (and is handled here), false for the page to load.
     */
    public boolean shouldOverrideUrlLoading(H5Page page, String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        if (url.startsWith(RETURN)) {
            handlerReturnData(page, decode(url));
        } else {
            flushMessageQueue(page);
        }
        return true;
    }

    /**
     * Loads the bridge script and sends the messages queued before the page was ready.
     */
    public void onPageFinished(H5Page page, String url) {
        String script = readAsset(BRIDGE_JS);
        if (script != null) {
            page.getWebView().loadUrl("javascript:" + script);
        }
        List<JSONObject> startup = mStartupMessages;
        mStartupMessages = null;
        if (startup != null) {
            for (JSONObject message : startup) {
                dispatchMessage(page, message);
            }
        }
    }

    @Override
    public void send(H5Page webView, String data) {
        send(webView, data, null);
    }

    @Override
    public void send(H5Page webView, String data, CallBackFunction responseCallback) {
        doSend(webView, null, data, responseCallback);
    }

    @Override
    public void callHandler(H5Page webView, String handlerName, String data, CallBackFunction callBack) {
        doSend(webView, handlerName, data, callBack);
    }

    @Override
    public void registerHandler(String handlerName, @NonNull BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    private void doSend(H5Page page, String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            message.put("data", data);
        }
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++mUniqueId) + "_" + System.currentTimeMillis();
            mResponseCallbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.put("handlerName", handlerName);
        }
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            dispatchMessage(page, message);
        }
    }

    private void dispatchMessage(H5Page page, JSONObject message) {
        if (page == null || page.getWebView() == null) {
            return;
        }
        String json = message.toJSONString().replace("\\", "\\\\").replace("'", "\\'");
        page.getWebView().loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }

    private void flushMessageQueue(H5Page page) {
        if (page != null && page.getWebView() != null) {
            page.getWebView().loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
        }
    }

    private void handlerReturnData(final H5Page page, String url) {
        String rest = url.substring(RETURN.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : rest.substring(slash + 1);
        if (!FETCH_QUEUE.equals(function) || TextUtils.isEmpty(data)) {
            return;
        }
        JSONArray messages = JSON.parseArray(data);
        for (int i = 0; i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            String responseId = message.getString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction callback = mResponseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(message.getString("responseData"));
                }
                continue;
            }
            final String callbackId = message.getString("callbackId");
            CallBackFunction response = new CallBackFunction() {
                @Override
                public void onCallBack(String responseData) {
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    JSONObject answer = new JSONObject();
                    answer.put("responseId", callbackId);
                    answer.put("responseData", responseData);
                    dispatchMessage(page, answer);
                }
            };
            String handlerName = message.getString("handlerName");
            BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
            (handler != null ? handler : mDefaultHandler).handler(message.getString("data"), response);
        }
    }

    private static String decode(String url) {
        try {
            return URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    private String readAsset(String name) {
        try (InputStream in = mContext.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
