package com.alibaba.gov.android.debugtool;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.ali.zw.jupiter.message.JupiterState;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIInput;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIOutput;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class DebugToolManager implements IDebugToolService {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile DebugToolManager instance;
    private static final String TAG = DebugToolManager.class.getName();

    /**
     * init sets this and close clears it. Every send first checks that it is non-null and open.
     */
    private ZWWebSocketClient mClient;
    /**
     * Null until a JupiterState "url" event arrives. It is used as the lookup key when reading
     * cookies.
     */
    private String mCurrentUrl;

    // 调试工具消息type开始
    int TYPE_H5_NETWORK = 0;                // H5请求
    int TYPE_JS_LOG = 1;                    // JS打印信息
    int TYPE_JSAPI_EXEC = 2;                // JSAPI相关执行日志
    int TYPE_COMMAND = 3;                   // 调试工具下发的指令
    int TYPE_NATIVE_NETWORK = 5;            // Native中http麦基调用相关信息
    int TYPE_MONITOR = 6;                   // 监控数据
    // 调试工具消息type结束

    private DebugToolManager() {
    }

    public static DebugToolManager getInstance() {
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(final String addr) {
        // When the switch is off, nothing happens and mClient keeps whatever value it had.
        if (isSwitchOn()) {
            try {
                String uri = "ws://" + addr;
                Log.e("ZWWebSocketClient", "uri");
                mClient = new ZWWebSocketClient(URI.create(uri));
                // The connection is made before EventBus registration, so no handler runs before
                // the connect attempt returns. If anything in this block throws, registration is
                // skipped.
                mClient.connectBlocking();
                // Guarded so that calling init again does not register twice, which EventBus would
                // reject.
                ensureEventBusRegistered();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mClient is nulled in finally even if close throws, so isSocketOpen becomes false and all
     * handlers stop sending. The EventBus subscription is left in place.
     */
    public void close() {
        try {
            if (mClient != null) {
                mClient.close();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            mClient = null;
        }
    }

    /**
     * Returns true when EnvUtil.isDebug() holds. Otherwise the remote config
     * "debug_tool_switch_android" turns it on when the value is non-empty and does not contain
     * "none". For example, "all" gives true, while "" or "none" gives false, as does a missing
     * config service. The check runs on every call, so config changes apply from the next event.
     */
    public boolean isSwitchOn() {
        if (EnvUtil.isDebug()) {
            return true;
        }
        final IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (configService != null) {
            final String config = configService.getConfig("debug_tool_switch_android");
            if (!TextUtils.isEmpty(config) && !config.contains("none")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every handler checks this, so turning the switch off after init stops sending even while the
     * socket stays open.
     */
    private boolean isAvailable() {
        return isSwitchOn() && isSocketOpen();
    }

    public boolean isSocketOpen() {
        return mClient != null && mClient.isOpen();
    }

    /**
     * The message is dropped without error when no socket is open. Circular-reference detection is
     * disabled so fastjson writes a shared object out in full each time instead of as a "$ref"
     * path.
     */
    public void sendMessage(JSONObject message) {
        if (mClient != null && mClient.isOpen()) {
            mClient.send(JSON.toJSONString(message, SerializerFeature.DisableCircularReferenceDetect));
        }
    }

    @Override
    public void sendToDebugTool(final int type, final JSONObject data) {
        if (!isAvailable() || data == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("param", data);
        sendMessage(object);
    }

    @Subscribe
    public void onJSAPIInput(final JSAPIInput input) {
        if (!isAvailable()) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        // Subtype 0 marks a JSAPI request.
        param.put("subtype", 0);
        param.put("handlerName", input.apiName);
        param.put("requestDic", input.data);
        object.put("type", TYPE_JSAPI_EXEC);
        object.put("param", param);
        sendMessage(object);
    }

    @Subscribe
    public void onJSAPIResult(final JSAPIOutput result) {
        if (!isAvailable() || TextUtils.isEmpty(result.apiName)) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        // Subtype 1 marks a result with errorCode 0, and subtype 2 marks any other code. Both
        // branches send the same fields.
        if (result.errorCode == 0) {
            param.put("subtype", 1);
            param.put("handlerName", result.apiName);
            param.put("responseDic", result.data);
        } else {
            param.put("subtype", 2);
            param.put("handlerName", result.apiName);
            param.put("responseDic", result.data);
        }
        object.put("type", TYPE_JSAPI_EXEC);
        object.put("param", param);
        sendMessage(object);
    }

    @Subscribe
    public void onJupiterState(final JupiterState state) {
        // Only "url" states are kept, and their value is cast to String. This runs without the
        // availability check, so the URL stays current even while nothing is being sent.
        if ("url".equals(state.type)) {
            mCurrentUrl = (String) state.value;
        }
    }

    @Subscribe
    public void onNetworkResponse(final ZWResponse response) {
        if (!isAvailable()) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        // The status code is bucketed by code2Type; for example, 404 gives subtype 2.
        param.put("subtype", code2Type(response.getResponseCode()));
        param.put("code", response.getResponseCode());
        param.put("resHeaders", String.valueOf(response.getHeaders()));
        param.put("resBodyStr", String.valueOf(response.getResult()));
        // Without the originating request, each request field is set to the literal string "null",
        // so the tool always receives every key.
        if (response.getmZWRequest() != null) {
            ZWRequest request = response.getmZWRequest();
            param.put("url", request.getUrl());
            param.put("fullUrl", request.getUrl());
            param.put("httpMethod", type2String(request.getRequestType()));
            param.put("reqHeaders", String.valueOf(request.getHeaders()));
            param.put("reqBodyStr", String.valueOf(request.getRequestBody()));
        } else {
            param.put("url", "null");
            param.put("fullUrl", "null");
            param.put("httpMethod", "null");
            param.put("reqHeaders", "null");
            param.put("reqBodyStr", "null");
        }
        object.put("type", TYPE_NATIVE_NETWORK);
        object.put("param", param);
        sendMessage(object);
    }

    @Subscribe
    public void onH5Request(final JupiterRequestData requestData) {
        if (!isAvailable()) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        // Only the outgoing request is known here, so the response fields are left blank. Note
        // that code2Type also returns 6, for status codes outside 200–599.
        param.put("subtype", 6);
        param.put("code", "");
        param.put("resHeaders", "");
        param.put("resBodyStr", "");
        param.put("url", requestData.getUrl());
        param.put("fullUrl", requestData.getUrl());
        param.put("httpMethod", requestData.getMethod());
        param.put("reqHeaders", String.valueOf(requestData.getHeaders()));
        param.put("reqBodyStr", "");
        object.put("type", TYPE_H5_NETWORK);
        object.put("param", param);
        sendMessage(object);
    }

    @Subscribe
    public void onH5Response(final JupiterResponseData responseData) {
        if (!isAvailable()) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("subtype", code2Type(responseData.getStatus()));
        param.put("code", responseData.getStatus());
        // Both header forms are sent: getHeadersV2 goes under resHeaders and getHeaders under
        // resHeaders_v1.
        param.put("resHeaders", responseData.getHeadersV2());
        param.put("resHeaders_v1", responseData.getHeaders());
        param.put("resBodyStr", "");
        param.put("url", responseData.getUrl());
        param.put("fullUrl", responseData.getUrl());
        param.put("httpMethod", "");
        param.put("reqHeaders", "");
        param.put("reqBodyStr", "");
        object.put("type", TYPE_H5_NETWORK);
        object.put("param", param);
        sendMessage(object);
    }

    @Subscribe
    public void onConsoleMessage(final ConsoleMessage console) {
        if (!isAvailable()) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("subtype", level2Type(console));
        param.put("text", String.valueOf(console.message()));
        object.put("param", param);
        object.put("type", TYPE_JS_LOG);
        sendMessage(object);
    }

    /**
     * Called from ZWWebSocketClient.onMessage. Only the exact text "showCookie" triggers a reply;
     * any other message is ignored.
     */
    public void onSocketMessage(final String message) {
        if (!isAvailable()) {
            return;
        }
        if ("showCookie".equals(message)) {
            sendCookieInfo();
        }
    }

    /**
     * Request type 1 maps to GET and 2 to POST. Any other value is reported as UNKNOWN.
     */
    private String type2String(int type) {
        if (type == 1) {
            return "GET";
        }
        if (type == 2) {
            return "POST";
        }
        return "UNKNOWN";
    }

    /**
     * Buckets a status code by hundreds: 2xx gives 0, 3xx gives 1, 4xx gives 2 and 5xx gives 3.
     * Anything else, such as 0 or 600, gives 6.
     */
    private int code2Type(int code) {
        if (code >= 200 && code < 300) {
            return 0;
        } else if (code >= 300 && code < 400) {
            return 1;
        } else if (code >= 400 && code < 500) {
            return 2;
        } else if (code >= 500 && code < 600) {
            return 3;
        }
        return 6;
    }

    /**
     * A message starting with "jserror:" gives 3 whatever its level. Otherwise WARNING gives 1,
     * ERROR gives 2 and any other level gives 0. For example, an ERROR-level "jserror: x" yields
     * 3.
     */
    private int level2Type(final ConsoleMessage message) {
        if (message.message().startsWith("jserror:")) {
            return 3;
        }
        switch (message.messageLevel()) {
            case WARNING:
                return 1;
            case ERROR:
                return 2;
        }
        return 0;
    }

    /**
     * Reads cookies for the last seen page URL from the system CookieManager and then from the UC
     * WebView CookieManager. A failure in the UC lookup is only logged, and uc_core is then left
     * out of the reply.
     */
    private void sendCookieInfo() {
        JSONObject param = new JSONObject();
        param.put("url", mCurrentUrl);
        param.put("command", "Cookie信息");
        JSONObject cookieInfo = new JSONObject();
        String syscookie = android.webkit.CookieManager.getInstance().getCookie(mCurrentUrl);
        cookieInfo.put("sys_core", syscookie);
        try {
            String ukcookie = com.uc.webview.export.CookieManager.getInstance().getCookie(mCurrentUrl);
            cookieInfo.put("uc_core", ukcookie);
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }
        param.put("result", cookieInfo);
        JSONObject object = new JSONObject();
        object.put("type", TYPE_COMMAND);
        object.put("param", param);
        sendMessage(object);
    }

    private void ensureEventBusRegistered() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * An inner, non-static class, so onMessage can forward to the enclosing manager's
     * onSocketMessage. The other callbacks only show a toast and log.
     */
    class ZWWebSocketClient extends WebSocketClient {

        public ZWWebSocketClient(final URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(final ServerHandshake handshakedata) {
            ToastUtil.showToast("调试工具连接成功！");
            Log.e("ZWWebSocketClient", "onOpen()");
        }

        @Override
        public void onMessage(final String message) {
            Log.e("ZWWebSocketClient", "onMessage()：" + message);
            onSocketMessage(message);
        }

        @Override
        public void onClose(final int code, final String reason, final boolean remote) {
            ToastUtil.showToast("调试工具断开连接！");
            Log.e("ZWWebSocketClient", "onClose()");
        }

        @Override
        public void onError(final Exception ex) {
            ToastUtil.showToast("调试工具出现异常！" + ex.toString());
            Log.e("ZWWebSocketClient", "onError()" + ex.toString());
        }
    }
}
