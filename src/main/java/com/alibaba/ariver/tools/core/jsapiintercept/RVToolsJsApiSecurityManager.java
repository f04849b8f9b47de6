/*
 * Decides whether a JSAPI call may be reported to the IDE, and strips private headers from request
 * parameters. A singleton built on the first getInstance loads a config blacklist and reads a
 * global switch, registering itself so that later config changes flip the switch through onChange.
 * canNotifyIde passes a call only when the switch is on, the name is neither internal nor
 * NBComponent-prefixed, and it is not blacklisted. removePrivateHeadersIfNeeded returns callParam
 * itself unless an httpRequest or request call has non-empty headers, in which case it returns a
 * copy with filtered headers.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class RVToolsJsApiSecurityManager implements RVConfigService.OnConfigChangeListener {

    private static final String LOG_TAG = "RVTools_RVToolsJsApiSecurityManager";

    /**
     * Names excluded from IDE notification regardless of config; the static block fills it once.
     */
    private static final Set<String> sInternalJsApiSet = new HashSet<>();
    /**
     * Filled from config only in the constructor, which the singleton runs once.
     */
    private static final Set<String> sBlackJsApiSet = new HashSet<>();
    private static final String KEY_RVTOOLS_MOCK_JSAPI_BLACK_LIST = "ta_rvtools_jsapi_blklist";
    private static final String KEY_RVTOOLS_MOCK_JSAPI_GLOBAL = "ta_rvtools_jsapi_mock_global_switch";
    /**
     * The initial true is overwritten in the constructor by initGlobalSwitch, whose default is
     * "false"; AtomicBoolean lets onChange update it while other threads read it.
     */
    private AtomicBoolean mEnableNotifyIde = new AtomicBoolean(true);

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile RVToolsJsApiSecurityManager sInstance;

    static {
        sInternalJsApiSet.add("internalAPI");
        sInternalJsApiSet.add("remoteLog");
        sInternalJsApiSet.add("onAppPerfEvent");
        sInternalJsApiSet.add("trackerConfig");
        sInternalJsApiSet.add("getConfig4Appx");
        sInternalJsApiSet.add("setTabBar");
        sInternalJsApiSet.add("setTitle");
        sInternalJsApiSet.add("getTitleAndStatusbarHeight");
        sInternalJsApiSet.add("restorePullToRefresh");
        sInternalJsApiSet.add("showLoading");
        sInternalJsApiSet.add("hideLoading");
        sInternalJsApiSet.add("toast");
        sInternalJsApiSet.add("switchTab");
        sInternalJsApiSet.add("registerWorker");
        sInternalJsApiSet.add("handleLoggingAction");
        sInternalJsApiSet.add("setAppxVersion");
        sInternalJsApiSet.add("reportTinyData");
    }

    private RVToolsJsApiSecurityManager() {
        initBlackJsApiList();
        initGlobalSwitch();
    }

    public static RVToolsJsApiSecurityManager getInstance() {
        if (sInstance == null) {
            synchronized (RVToolsJsApiSecurityManager.class) {
                if (sInstance == null) {
                    sInstance = new RVToolsJsApiSecurityManager();
                }
            }
        }
        return sInstance;
    }

    private void initBlackJsApiList() {
        JSONArray blackJsApiArray = RVProxy
                .get(RVConfigService.class)
                .getConfigJSONArray(KEY_RVTOOLS_MOCK_JSAPI_BLACK_LIST);
        if (blackJsApiArray != null && blackJsApiArray.size() > 0) {
            for (int i = 0; i < blackJsApiArray.size(); i++) {
                String jsApi = blackJsApiArray.getString(i);
                if (!TextUtils.isEmpty(jsApi)) {
                    sBlackJsApiSet.add(jsApi);
                }
            }
        }
    }

    /**
     * Passing this registers the listener for the switch key. Only "true" or "yes", in any case,
     * enable it, so "1", "on" or a missing value leave it off.
     */
    private void initGlobalSwitch() {
        String switchStr = RVProxy
                .get(RVConfigService.class)
                .getConfig(KEY_RVTOOLS_MOCK_JSAPI_GLOBAL, "false", this);
        mEnableNotifyIde.set("true".equalsIgnoreCase(switchStr) || "yes".equalsIgnoreCase(switchStr));
    }

    /**
     * 判断是否允许NotifyIDE
     */
    public boolean canNotifyIde(NativeCallContext callContext) {
        boolean canNotify = false;
        if (isGlobalSwitchOn()) {
            if (isUserJsApiCall(callContext) && !isBlackListJsApi(callContext)) {
                canNotify = true;
            }
        }

        if (canNotify) {
            RVLogger.d(LOG_TAG, "can notify ide, for jsapi=" + callContext.getName());
        }
        return canNotify;
    }

    /**
     * 判断是否用户使用包含的JSAPI
     */
    public boolean isUserJsApiCall(NativeCallContext callContext) {
        // Names starting with "NBComponent", or found in the internal set, count as non-user
        // calls; the prefix test is case-sensitive.
        String jsApi = callContext.getName();
        return !jsApi.startsWith("NBComponent") && !sInternalJsApiSet.contains(jsApi);
    }

    /**
     * 判断是否为BlackListJsApi，如果是则不可以NotifyIDE
     */
    private boolean isBlackListJsApi(NativeCallContext callContext) {
        String jsApi = callContext.getName();
        return sBlackJsApiSet.contains(jsApi);
    }

    @Override
    public void onChange(String newValue) {
        // Same parsing as initGlobalSwitch, so a pushed value of "YES" turns notification on and
        // anything else turns it off.
        mEnableNotifyIde.set("true".equalsIgnoreCase(newValue) || "yes".equalsIgnoreCase(newValue));
    }

    private boolean isGlobalSwitchOn() {
        return mEnableNotifyIde.get();
    }

    public JSONObject removePrivateHeadersIfNeeded(String jsApiName, JSONObject callParam) {
        // The API name match is case-insensitive. Any other API, or headers that are neither a
        // JSONArray nor a JSONObject, returns callParam unchanged.
        boolean isHttpRequestJsApi = "httpRequest".equalsIgnoreCase(jsApiName) || "request".equalsIgnoreCase(jsApiName);
        JSONObject result = callParam;
        if (isHttpRequestJsApi) {
            Object jsonHeaders = callParam.get("headers");
            if (jsonHeaders instanceof JSONArray) {
                JSONArray headersArray = (JSONArray) jsonHeaders;
                result = handleArrayHeaders(callParam, headersArray);
            } else if (jsonHeaders instanceof JSONObject) {
                JSONObject headersJsonObject = (JSONObject) jsonHeaders;
                result = handleJsonObjectHeaders(callParam, headersJsonObject);
            }
        }
        return result;
    }

    private JSONObject handleArrayHeaders(JSONObject callParam, JSONArray jsonHeaders) {
        JSONObject result = callParam;
        if (jsonHeaders != null && jsonHeaders.size() > 0) {
            // The params and the headers array are cloned first, and the filtered array is put
            // into the params clone, so removals go to the copies this method returns.
            JSONObject callParamCopy = callParam.clone();
            JSONArray headers = (JSONArray) jsonHeaders.clone();
            callParamCopy.put("headers", headers);
            // Iterator.remove is used because removing through the list while iterating would
            // throw ConcurrentModificationException.
            Iterator<Object> iterator = headers.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                // Items that are not JSONObjects are never private and stay in the list.
                if (isPrivateHeader(obj)) {
                    iterator.remove();
                }
            }
            result = callParamCopy;
        }
        return result;
    }

    private JSONObject handleJsonObjectHeaders(JSONObject callParam, JSONObject jsonHeaders) {
        JSONObject result = callParam;
        if (jsonHeaders != null && !jsonHeaders.isEmpty()) {
            JSONObject callParamCopy = callParam.clone();
            // Keys are removed through the key-set iterator, which removes the entry from
            // headersCopy itself.
            JSONObject headersCopy = jsonHeaders.clone();
            Iterator<String> keys = headersCopy.keySet().iterator();
            while (keys.hasNext()) {
                if (isPrivateHeaderKey(keys.next())) {
                    keys.remove();
                }
            }
            callParamCopy.put("headers", headersCopy);
            result = callParamCopy;
        }
        return result;
    }

    // header item中只要有一个key是私有header，则该item视为私有header
    private boolean isPrivateHeader(Object obj) {
        boolean hasPrivateHeader = false;
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            Set<String> keys = jsonObject.keySet();
            for (String key : keys) {
                if (isPrivateHeaderKey(key)) {
                    hasPrivateHeader = true;
                    break;
                }
            }
        }
        return hasPrivateHeader;
    }

    /**
     * Prefix match, case-sensitive: "Cookie" and "set-cookie2" count as private, but "cookie" and
     * "Set-Cookie" do not; empty or null keys never do.
     */
    private boolean isPrivateHeaderKey(String key) {
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            if (key.startsWith("su584")) {
                result = true;
            } else if (key.startsWith("x-release-type")) {
                result = true;
            } else if (key.startsWith("x-ldcid-level")) {
                result = true;
            } else if (key.startsWith("x-user-group")) {
                result = true;
            } else if (key.startsWith("referer")) {
                result = true;
            } else if (key.startsWith("Cookie")) {
                result = true;
            } else if (key.startsWith("set-cookie")) {
                result = true;
            }
        }
        return result;
    }
}
