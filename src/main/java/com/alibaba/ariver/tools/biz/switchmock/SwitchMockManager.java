/*
 * Keeps switch values pushed by the tools server over the web socket so they can stand in for real
 * config values. init registers a kept SWITCH_MOCK handler, and only in NETWORK start mode. Each
 * message's data carries a key and a value, recorded in a key set and a key-to-value map. Callers
 * ask needInterceptConfig whether a key is mocked, then read it with a typed getter that accepts
 * the stored type or its string form.
 */
package com.alibaba.ariver.tools.biz.switchmock;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchMockManager {

    private Map<String, Object> mMockedKeysMap = new ConcurrentHashMap<>();

    private final Set<String> mMockedKeysSet = new HashSet<>();

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SwitchMockManager sInstance = null;

    private SwitchMockManager() {
    }

    public static SwitchMockManager getInstance() {
        if (sInstance == null) {
            synchronized (SwitchMockManager.class) {
                if (sInstance == null) {
                    sInstance = new SwitchMockManager();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        RVToolsStartMode startMode = rvToolsManager.getStartMode();
        // In any other start mode no handler is registered, so no key is ever mocked and
        // needInterceptConfig returns false for every key.
        if (startMode == RVToolsStartMode.NETWORK) {
            WebSocketWrapper webSocketWrapper = rvToolsManager.getWebSocketWrapper();
            webSocketWrapper.registerResponseHandler(MessageType.SWITCH_MOCK, new ResponseHandler() {
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String msg) {
                    BaseResponse baseResponse = BaseResponse.parseFromMessage(msg);
                    onReceiveSwitchMockConfig(baseResponse.getData());
                }

                @Override
                public boolean needKeep() {
                    // Returning true keeps the handler registered after each message, so later
                    // pushes keep updating values.
                    return true;
                }

                @Override
                public void onWebSocketClose() {

                }
            });
        }
    }

    /**
     * A later message for the same key overwrites its value. The key stays in the set for the rest
     * of the process.
     */
    private void onReceiveSwitchMockConfig(JSONObject mockInfo) {
        String key = mockInfo.getString("key");
        Object value = mockInfo.get("value");
        synchronized (mMockedKeysSet) {
            mMockedKeysSet.add(key);
        }
        mMockedKeysMap.put(key, value);
    }

    public boolean needInterceptConfig(String key) {
        synchronized (mMockedKeysSet) {
            return mMockedKeysSet.contains(key);
        }
    }

    public String getMockedString(String key) {
        Object value = mMockedKeysMap.get(key);
        return (String) value;
    }

    public boolean getMockedBoolean(String key) {
        Object value = mMockedKeysMap.get(key);
        if (value instanceof String) {
            // Example: "TRUE" gives true, while "yes" or "1" gives false.
            return "true".equalsIgnoreCase((String)value);
        }
        return (boolean) value;
    }

    public JSONObject getMockedJSONObject(String key) {
        Object value = mMockedKeysMap.get(key);
        if (value instanceof String) {
            // A string value is parsed again on each call, so each call returns a new object.
            return JSON.parseObject((String) value);
        }
        return (JSONObject) value;
    }

    public JSONArray getMockedJSONArray(String key) {
        Object value = mMockedKeysMap.get(key);
        if (value instanceof String) {
            return JSON.parseArray((String) value);
        }
        return (JSONArray) value;
    }
}
