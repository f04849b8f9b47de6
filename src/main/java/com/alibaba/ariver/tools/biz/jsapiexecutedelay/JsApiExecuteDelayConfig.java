/*
 * Holds the delay rules for one page and decides the delay for a single JsApi call. The
 * constructor reads the assistant's JSON once, into either one page-wide delay or a map from
 * generated JsApi keys to per-item delays, never both. findJsApiExecuteDelayConfig tries the
 * page-wide delay first, then an exact key lookup, and for HTTP calls falls back to
 * findMatchedConfig, which compares request URLs through RVToolsJsApiDelayUriMatcher. Nothing here
 * is changed after construction, so lookups only read.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.RVToolsJsApiHelper;
import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单个页面的单个端上JsApi延时配置（默认httpRequest）
 * 调试助手JsApi延时配置项:
 * {
 "allJsApiExecuteDelayTimeInMills": 60000,
 "enableAllJsApiExecuteDelay": true,
 "pageUrl": "app.json",
 "details": [{
 "delayTimeInMills": 8000,
 "jsApiName": "httpRequest_http://www.baidu.com/p/xxxx.json"
 }],
 }

 */
@Keep
class JsApiExecuteDelayConfig {
    /**针对该页面的所有JsApi延时开关**/
    private boolean mEnableAllJsApiExecuteDelay;
    /**当enableAllJsApiExecuteDelay==true时，mAllJsApiExecuteDelayTimeInMills才有效* **/
    private long mAllJsApiExecuteDelayTimeInMills;

    /**
     * Keyed by each detail's jsApiName; ConcurrentHashMap keeps no insertion order, so
     * findMatchedConfig scans the keys in no fixed order.
     */
    private final Map<String,JsApiExecuteDelayConfigItem> mJsApiExecuteDelayConfigMap = new ConcurrentHashMap<String,JsApiExecuteDelayConfigItem>();

    private RVToolsUrlHelper.RVToolsUriMatcher mUriMatcher;

    private String mPageUrl;

    JsApiExecuteDelayConfig(JSONObject jsApiExecuteDelayJsonObject){
        mPageUrl = jsApiExecuteDelayJsonObject.getString("pageUrl");

        mEnableAllJsApiExecuteDelay = jsApiExecuteDelayJsonObject.getBoolean("enableAllJsApiExecuteDelay");

        // When the page-wide switch is on, the details array is never read and this map stays
        // empty.
        if(mEnableAllJsApiExecuteDelay){
            mAllJsApiExecuteDelayTimeInMills = jsApiExecuteDelayJsonObject.getLongValue("allJsApiExecuteDelayTimeInMills");
        }else {
            JSONArray jsApiExecuteDelayConfig = jsApiExecuteDelayJsonObject.getJSONArray("details");
            if(jsApiExecuteDelayConfig!=null && jsApiExecuteDelayConfig.size()>0){
                for(int i =0;i<jsApiExecuteDelayConfig.size();i++){
                    JSONObject configItemJson =  jsApiExecuteDelayConfig.getJSONObject(i);
                    JsApiExecuteDelayConfigItem configItem = new JsApiExecuteDelayConfigItem(configItemJson);
                    // A later detail with the same jsApiName replaces the earlier one.
                    mJsApiExecuteDelayConfigMap.put(configItem.jsApiName,configItem);
                }
            }
        }

        // Built once for each page config; its constructor reads the match mode and pass score
        // from RVConfigService at that moment.
        mUriMatcher = new RVToolsJsApiDelayUriMatcher();
    }

    JsApiDelayResult findJsApiExecuteDelayConfig(NativeCallContext nativeCallContext) {
        JsApiDelayResult result;
        if(mEnableAllJsApiExecuteDelay){
            // Example: allJsApiExecuteDelayTimeInMills 60000 delays every call on the page by
            // 60000 ms; 0, a negative value or a missing field (getLongValue gives 0) means no
            // delay.
            result = mAllJsApiExecuteDelayTimeInMills <= 0 ? JsApiDelayResult.notDelay() : JsApiDelayResult.needDelay(mAllJsApiExecuteDelayTimeInMills);
        }else {
            String jsApiName = nativeCallContext.getName();
            JSONObject jsApiParams = nativeCallContext.getParams();
            if (TextUtils.isEmpty(jsApiName) || jsApiParams == null) {
                result = JsApiDelayResult.notDelay();
            } else {

                // 每次请求都根据当前params重新生成jsApiName
                jsApiName = RVToolsJsApiHelper.generateUniqueJsApiName(nativeCallContext);
                // An exact hit on the generated key wins over URL matching, and its delay is
                // returned as stored, even when it is zero or negative.
                if (mJsApiExecuteDelayConfigMap.containsKey(jsApiName)) {
                    JsApiExecuteDelayConfigItem configItem = mJsApiExecuteDelayConfigMap.get(jsApiName);
                    if(configItem == null){
                        RVLogger.d(RVToolsJsApiExecuteDelayManager.LOG_TAG,"configItem=null");
                        result = JsApiDelayResult.notDelay();
                    }else {
                        RVLogger.d(RVToolsJsApiExecuteDelayManager.LOG_TAG,"jsApiName="+jsApiName+", delayTimes="+configItem.delayTimeInMills);
                        result = JsApiDelayResult.needDelay(configItem.delayTimeInMills);
                    }
                } else {
                    // Only HTTP calls get the looser URL comparison; any other JsApi without an
                    // exact key is not delayed.
                    if(RVToolsJsApiHelper.isHttpJsApi(nativeCallContext)){
                        result = findMatchedConfig(nativeCallContext);
                    }
                    else {
                        result = JsApiDelayResult.notDelay();
                    }
                }
            }
        }

        return result;
    }

    private JsApiDelayResult findMatchedConfig(NativeCallContext nativeCallContext){
        // The call's url param is compared against the URL embedded in each HTTP-type config key.
        String url = nativeCallContext.getParams().getString("url");
        List<String> matchedJsApiKeyList = new ArrayList<String>();
        for(String apiKey:mJsApiExecuteDelayConfigMap.keySet()){
            // Only keys written as httpRequest_<url> or request_<url> can match by URL.
            if(apiKey.startsWith("httpRequest") || apiKey.startsWith("request")){
                matchedJsApiKeyList.add(apiKey);
            }
        }

        if(matchedJsApiKeyList.size()>0){
            for(String apiKey:matchedJsApiKeyList){
                // Splits at the first underscore: for key httpRequest_X the configured URL is X,
                // even when X itself contains underscores.
                int realUrlIndex = apiKey.indexOf("_");
                if(realUrlIndex >= 0){
                    String realUrl = apiKey.substring(realUrlIndex+1);
                    // Returns the first key whose URL matches; when several keys match, which one
                    // wins depends on the map's iteration order.
                    if(RVToolsUrlHelper.matchedUrl(Uri.parse(url),Uri.parse(realUrl),mUriMatcher)){
                        RVLogger.d(RVToolsJsApiExecuteDelayManager.LOG_TAG,"find matched config, origin url="+url+", config url="+apiKey);
                        return JsApiDelayResult.needDelay(mJsApiExecuteDelayConfigMap.get(apiKey).delayTimeInMills);
                    }
                }
            }
            return JsApiDelayResult.notDelay();
        }
        return JsApiDelayResult.notDelay();
    }

    String getPageUrl(){
        return mPageUrl;
    }

    /**
     * One detail entry; a missing delayTimeInMills reads as 0.
     */
    private class JsApiExecuteDelayConfigItem{
        String jsApiName;
        long delayTimeInMills;
        JsApiExecuteDelayConfigItem(JSONObject jsonObject){
            jsApiName = jsonObject.getString("jsApiName");
            delayTimeInMills = jsonObject.getLongValue("delayTimeInMills");
        }
    }
}
