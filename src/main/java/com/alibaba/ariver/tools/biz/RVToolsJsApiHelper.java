/*
 * Static helpers that classify a native bridge call by its source and name, and build a key for
 * it. generateUniqueJsApiName appends the target that parseUrlIfIsNetWorkJsApi reads from the
 * call's params, so network calls to different targets get distinct names.
 */
package com.alibaba.ariver.tools.biz;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

public class RVToolsJsApiHelper {
    private RVToolsJsApiHelper() {
    }

    public static boolean callFromWorker(NativeCallContext callContext) {
        String source = callContext.getSource();
        return "fromWorker".equals(source);
    }

    public static boolean isPostMessage(NativeCallContext callContext) {
        return "postMessage".equals(callContext.getName());
    }

    /**
     * 获取JSAPI的唯一名
     */
    public static String generateUniqueJsApiName(NativeCallContext callContext) {
        String jsApiName = callContext.getName();
        JSONObject callParam = callContext.getParams();
        String url = parseUrlIfIsNetWorkJsApi(jsApiName, callParam);
        if (!TextUtils.isEmpty(url)) {
            jsApiName += "_" + url;
        }
        return jsApiName;
    }

    public static boolean isHttpJsApi(NativeCallContext callContext) {
        String jsApiName = callContext.getName();
        return "httpRequest".equalsIgnoreCase(jsApiName) || "request".equalsIgnoreCase(jsApiName);
    }

    public static String parseUrlIfIsNetWorkJsApi(String jsApiName, JSONObject callParam) {
        String url = null;
        // Names compare ignoring case, so HTTPREQUEST also counts. callParam is read only when a
        // name matches, so other names return null without touching it.
        boolean isHttpRequest = "httpRequest".equalsIgnoreCase(jsApiName) || "request".equalsIgnoreCase(jsApiName);
        boolean isMtop = "sendMtop".equalsIgnoreCase(jsApiName) || "mtop".equalsIgnoreCase(jsApiName);
        boolean isRpc = "rpc".equalsIgnoreCase(jsApiName);

        if (isHttpRequest) {
            url = callParam.getString("url");
        } else if (isMtop) {
            url = callParam.getString("apiName");
        } else if (isRpc) {
            url = callParam.getString("operationType");
        }
        return url;
    }
}
