/*
 * Keeps per-page JS API mock configurations pushed from a remote tools server and answers, for
 * each native call, whether its result should be replaced. init registers a WebSocket handler only
 * in network start mode, and each JSAPI_MOCK push is parsed into a map of API key to mock JSON
 * that replaces the whole entry for that page URL. needMockJsApiResult looks up the current page's
 * map, first by exact API key and then, for HTTP APIs, by URL. unInit drops every configuration.
 */
package com.alibaba.ariver.tools.biz.jsapimock;

import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.RVToolsJsApiHelper;
import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指定jsapi返回mock结果
 */
@Keep
public class JsApiMockManager {

    private final static String LOG_TAG = "RVTools_JsApiMockManager";

    private static volatile JsApiMockManager sInstance;

    /**
     * The outer key is the page URL named in a push. The inner map is keyed either by the unique
     * API name or by httpRequest_ or request_ followed by a URL. A concurrent map is used because
     * the WebSocket handler writes it and the interceptor reads it.
     */
    private final Map<String /* pageUrl */, /* json的k-v为jsApi和mock的结果 */Map<String, JSONObject>> mMockedJsApiResultMap = new ConcurrentHashMap<>();

    private JsApiMockManager() {
    }

    /**
     * Double-checked locking; sInstance is volatile so a thread that sees it non-null also sees a
     * fully built instance.
     */
    public static JsApiMockManager getInstance() {
        if (sInstance == null) {
            synchronized (JsApiMockManager.class) {
                if (sInstance == null) {
                    sInstance = new JsApiMockManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        final RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        final RVToolsStartMode startMode = rvToolsManager.getStartMode();
        // In other start modes no handler is registered, so the map stays empty and every lookup
        // returns doNothing.
        if (startMode == RVToolsStartMode.NETWORK) {
            final WebSocketWrapper webSocketWrapper = rvToolsManager.getWebSocketWrapper();
            // 1.网络模式下，初始化jsApi mock，监听云端下发的拦截配置
            webSocketWrapper.registerResponseHandler(MessageType.JSAPI_MOCK, new ResponseHandler() {
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String message) {
                    RVLogger.d(LOG_TAG, "receive server push jsApi mock config");
                    final BaseResponse baseResponse = BaseResponse.parseFromMessage(message);
                    // 2.更新mock config
                    parseMockListFrom(baseResponse.getData());
                }

                @Override
                public boolean needKeep() {
                    return true;
                }

                @Override
                public void onWebSocketClose() {
                }
            });
        }
    }

    public void unInit() {
        mMockedJsApiResultMap.clear();
    }

    public JsApiMockResult needMockJsApiResult(NativeCallContext callContext) {
        // 1.查找缓存是否配置了当前页面的jsapi需要mock
        final RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        final String currentPageUri = rvToolsManager.getCurrentPageUrl();
        if (TextUtils.isEmpty(currentPageUri) || !mMockedJsApiResultMap.containsKey(currentPageUri)) {
            return JsApiMockResult.doNothing();
        }
        final Map<String, JSONObject> jsApiMockMap = mMockedJsApiResultMap.get(currentPageUri);
        // 2.查找jsapi名在缓存中的key，如果一致，则有需要mock的
        final String jsApiName = RVToolsJsApiHelper.generateUniqueJsApiName(callContext);
        boolean needMockJsApiResult = jsApiMockMap.containsKey(jsApiName);
        if (needMockJsApiResult) {
            RVLogger.d(LOG_TAG, "needMockJsApiResult, jsApi: " + jsApiName);
            return JsApiMockResult.mock(jsApiMockMap.get(jsApiName));
        }
        // 3.如果jsapi名未查找到，则匹配http类
        if (RVToolsJsApiHelper.isHttpJsApi(callContext)) {
            String url = callContext.getParams().getString("url");
            Set<String> keysSet = jsApiMockMap.keySet();
            for (String key : keysSet) {
                if (key.startsWith("httpRequest") || key.startsWith("request")) {
                    final int realUrlIndex = key.indexOf("_");
                    if (realUrlIndex >= 0) {
                        final String realUrl = key.substring(realUrlIndex + 1);
                        if (RVToolsUrlHelper.matchedUrl(Uri.parse(url), Uri.parse(realUrl))) {
                            RVLogger.d(LOG_TAG, "find matched config, origin url=" + url + ", config url=" + key);
                            return JsApiMockResult.mock(jsApiMockMap.get(key));
                        }
                    }
                }
            }
        }
        return JsApiMockResult.doNothing();
    }

    /**
     * Builds a fresh map for the pushed page and replaces any earlier config for it, so APIs left
     * out of a later push are no longer mocked; an empty or missing list leaves the old config in
     * place.
     */
    private void parseMockListFrom(JSONObject response) {
        final JSONArray mockListArray = response.getJSONArray("JsApiMockList");
        if (mockListArray == null || mockListArray.size() <= 0) {
            RVLogger.d(LOG_TAG, "receive jsApi mock config message, but no mock info return");
            return;
        }
        RVLogger.d(LOG_TAG, "receive jsApi mock config message = " + mockListArray.toJSONString());
        final String pageUrl = response.getString("pageUrl");
        final Map<String, JSONObject> jsApiMockMap = new HashMap<>();
        for (int i = 0; i < mockListArray.size(); i++) {
            final JSONObject mockedJsApiItem = mockListArray.getJSONObject(i);
            final String jsApiName = mockedJsApiItem.getString("jsApiName");
            final JSONObject mockedResult = mockedJsApiItem.getJSONObject("mockedResult");
            // Entries missing a name or a result are skipped one by one rather than rejecting the
            // whole list.
            if (TextUtils.isEmpty(jsApiName) || mockedResult == null) {
                RVLogger.d(LOG_TAG, "parse jsApi mocked config error, jsApi name or mocked result is empty");
                continue;
            }
            jsApiMockMap.put(jsApiName, mockedResult);
        }

        mMockedJsApiResultMap.put(pageUrl, jsApiMockMap);
    }
}
