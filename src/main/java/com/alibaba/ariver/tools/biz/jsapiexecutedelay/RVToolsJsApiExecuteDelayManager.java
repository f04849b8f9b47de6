/*
 * Keeps the JsApi delay configurations sent by the debugging tools and answers, for a given call,
 * whether to delay it. Configs are stored per appId and then per page URL. They are filled either
 * from WebSocket messages, whose handler init registers in network start mode, or directly by
 * parseConfigFromAssistant for the current app and page. findJsApiExecuteDelayConfig checks the
 * caller's role, looks up the current app and page through RVToolsManager, and hands the call to
 * that page's JsApiExecuteDelayConfig; unInit drops the current app's configs.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RVTools接管JsApi延期执行的管理类
 */
@Keep
public class RVToolsJsApiExecuteDelayManager {

    final static String LOG_TAG = "RVTools_DelayManager";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private static volatile RVToolsJsApiExecuteDelayManager sInstance;
    /**
     * Maps appId to a map of page URL to config. Each inner map is built completely before it is
     * put here and is replaced as a whole, never edited in place.
     */
    private final Map<String, Map<String,JsApiExecuteDelayConfig>> mJsApiExecuteDelayConfigMap = new ConcurrentHashMap<String, Map<String,JsApiExecuteDelayConfig>>();

    private RVToolsJsApiExecuteDelayManager(){

    }

    public static RVToolsJsApiExecuteDelayManager getInstance(){
        if(sInstance == null){
            synchronized (RVToolsJsApiExecuteDelayManager.class){
                if(sInstance==null){
                    sInstance = new RVToolsJsApiExecuteDelayManager();
                }
            }
        }

        return sInstance;
    }

    public void init(){
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        RVToolsStartMode startMode = rvToolsManager.getStartMode();

        // In other start modes no handler is registered, so configs arrive only through
        // parseConfigFromAssistant.
        if(startMode == RVToolsStartMode.NETWORK){
            WebSocketWrapper webSocketWrapper =  rvToolsManager.getWebSocketWrapper();
            webSocketWrapper.registerResponseHandler(MessageType.JSAPI_EXECUTE_DELAY_CONFIG, new ResponseHandler() {
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String message) {
                    BaseResponse response = BaseResponse.parseFromMessage(message);
                    // Each push replaces the app's full set of page configs.
                    parseJsApiExecuteDelayConfig(response);
                }

                @Override
                public boolean needKeep() {
                    return true;
                }

                @Override
                public void onWebSocketClose() {}
            });
        }
    }

    public void unInit() {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        String appId = rvToolsManager.getCurrentAppId();
        // Only the current app's entry is removed; configs stored under other appIds stay.
        mJsApiExecuteDelayConfigMap.remove(appId);
    }

    public JsApiDelayResult findJsApiExecuteDelayConfig(NativeCallContext nativeCallContext){
        // Exits early, before any RVToolsManager lookups, when nothing has been configured.
        if(mJsApiExecuteDelayConfigMap.size()<= 0){
            return JsApiDelayResult.notDelay();
        }

        JsApiDelayResult result;

        if(!hasPermission(nativeCallContext)){
            RVLogger.d(LOG_TAG,"has no permission, for jsApi: "+nativeCallContext.getName());
            result = JsApiDelayResult.notDelay();
        } else{
            RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
            String appId = rvToolsManager.getCurrentAppId();
            // The lookup uses the app and page that RVToolsManager reports as current when the
            // call is checked.
            if(!mJsApiExecuteDelayConfigMap.containsKey(appId)){
                result = JsApiDelayResult.notDelay();
            }

            else {
                String pageUrl = rvToolsManager.getCurrentPageUrl();
                Map<String,JsApiExecuteDelayConfig> appJsApiDelayConfig = mJsApiExecuteDelayConfigMap.get(appId);
                // The page URL must equal a configured key exactly; no pattern matching is done at
                // this level.
                if(!appJsApiDelayConfig.containsKey(pageUrl)){
                    RVLogger.d(LOG_TAG,"no config found for page= "+pageUrl);
                    result = JsApiDelayResult.notDelay();
                }
                else {
                    JsApiExecuteDelayConfig config = appJsApiDelayConfig.get(pageUrl);
                    if(config == null){
                        result = JsApiDelayResult.notDelay();
                    }
                    else {
                        result = config.findJsApiExecuteDelayConfig(nativeCallContext);
                    }
                }
            }
        }

        return result;
    }

    public void parseConfigFromAssistant(JSONObject assistantConfig) {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        String appId = rvToolsManager.getCurrentAppId();
        String pageUrl = rvToolsManager.getCurrentPageUrl();
        // The entry is keyed by the current page URL, not by the pageUrl field inside
        // assistantConfig, and it replaces every page config stored for the current app.
        JsApiExecuteDelayConfig jsApiExecuteDelayConfig = new JsApiExecuteDelayConfig(assistantConfig);
        Map<String,JsApiExecuteDelayConfig> pageJsApiDelayConfigMap = new HashMap<String,JsApiExecuteDelayConfig>();
        pageJsApiDelayConfigMap.put(pageUrl,jsApiExecuteDelayConfig);
        mJsApiExecuteDelayConfigMap.put(appId, pageJsApiDelayConfigMap);
    }

    private void parseJsApiExecuteDelayConfig(BaseResponse response){
        String appId = response.getAppId();
        // Expects data.jsApiDelayConfig to be an array of per-page objects in the format that
        // JsApiExecuteDelayConfig reads.
        JSONArray jsApiExecuteDelayConfig = response.getData().getJSONArray("jsApiDelayConfig");
        RVLogger.d(LOG_TAG,"receive jsApi delay config for appId: "+appId+", config value: "+jsApiExecuteDelayConfig.toJSONString());
        // 一个appId 对应多个 其包含的page配置
        Map<String,JsApiExecuteDelayConfig> pageJsApiDelayConfigMap = new HashMap<String,JsApiExecuteDelayConfig>();
        for(int i=0;i< jsApiExecuteDelayConfig.size();i++){
            JSONObject pageConfig = jsApiExecuteDelayConfig.getJSONObject(i);
            JsApiExecuteDelayConfig jsApiExecuteDelayConfig1 = new JsApiExecuteDelayConfig(pageConfig);
            // When two pages share a pageUrl, the later one replaces the earlier.
            pageJsApiDelayConfigMap.put(jsApiExecuteDelayConfig1.getPageUrl(),jsApiExecuteDelayConfig1);
        }
        mJsApiExecuteDelayConfigMap.put(appId,pageJsApiDelayConfigMap);
    }

    private boolean hasPermission(NativeCallContext nativeCallContext){
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        Role role = rvToolsManager.getRole();

        boolean hasPermission = true;

        // Only the two third-party roles are restricted; every other role, including null, may
        // delay any JsApi.
        if(role == Role.THIRD_PART_USER || role == Role.THIRD_PART_KEY_USER){
            String jsApiName = nativeCallContext.getName();
            // Names are compared ignoring case, so "HttpRequest" also counts.
            boolean isHttpJsApi = "httpRequest".equalsIgnoreCase(jsApiName)
                    || "request".equalsIgnoreCase(jsApiName);
            boolean isMtopJsApi = "sendMtop".equalsIgnoreCase(jsApiName)
                    || "mtop".equalsIgnoreCase(jsApiName);
            boolean isWvRpcJsApi = "rpc".equalsIgnoreCase(jsApiName);
            // 第三方用户只允许延时http/mtop/rpc JsApi
            hasPermission = isHttpJsApi || isMtopJsApi || isWvRpcJsApi;
        }

        return hasPermission;

    }

}
