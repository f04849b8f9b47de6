/*
 * Recognises worker JavaScript error reports among native JSAPI calls and extracts their data. A
 * call counts as an error report only when its name equals "remoteLog", ignoring case, and its
 * params carry a seedId with the H5_CUSTOM_ERROR prefix. parseWorkerError then wraps a copy of
 * those params in a JsErrorParseResult.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

/**
 * 小程序发生js异常时，会有事件上报至前端，提供对js异常的解析能力。
 */
@Keep
public class JsErrorParser {
    private static final String LOG_TAG = "RVTools_JsErrorParser";

    /**
     * 上报worker js异常jsapi名字
     */
    public static final String WORKER_JSERROR_JSAPI = "remoteLog";

    public static boolean containsJsError(NativeCallContext callContext) {
        String api = callContext.getName();
        boolean result = WORKER_JSERROR_JSAPI.equalsIgnoreCase(api) && containsWorkerJsError(callContext);
        if (result) {
            RVLogger.d(LOG_TAG, "containsJsError: " + callContext.getParams().toString());
        }
        return result;
    }

    /**
     * A missing or empty seedId returns false. Any seedId beginning with H5_CUSTOM_ERROR passes,
     * and that includes ones beginning with H5_CUSTOM_ERROR_TINY.
     */
    private static boolean containsWorkerJsError(NativeCallContext callContext) {
        String seedId = JSONUtils.getString(callContext.getParams(), "seedId");
        if (!TextUtils.isEmpty(seedId)) {
            return seedId.startsWith("H5_CUSTOM_ERROR") || seedId.startsWith("H5_CUSTOM_ERROR_TINY");
        }
        return false;
    }

    /**
     * This only requires a non-empty seedId. It does not repeat the API-name or prefix checks that
     * containsJsError performs.
     */
    public static JsErrorParseResult<JSONObject> parseWorkerError(NativeCallContext callContext) {
        JSONObject err = callContext.getParams();
        String seedId = JSONUtils.getString(err, "seedId");
        if (TextUtils.isEmpty(seedId)) {
            return JsErrorParseResult.noErrorInfoFound();
        }

        // The params are copied, so adding or removing top-level keys on the returned object
        // leaves the call's own params unchanged.
        @SuppressWarnings("unchecked")
        JSONObject errObj = err.clone();
        return JsErrorParseResult.foundErrorInfo(errObj);
    }
}
