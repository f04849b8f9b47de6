package com.alibaba.ariver.tools.biz.fetchjserror;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * Callback interceptor that flags JS error reports. For any call that JsErrorParser recognises, it
 * marks itself able to intercept with the HANDLE_BY_JS_ERROR flag. In every case it returns null
 * rather than a replacement result. formatJsError separately reduces a call's params to a single
 * "error" entry taken from "param3".
 */
@Keep
public class RVToolsJsErrorInterceptor extends JsApiCallbackInterceptorBase {

    private static final String LOG_TAG = "RVTools_RVToolsJsErrorInterceptor";

    @Override
    public JSONObject interceptCallback(NativeCallContext callContext, JSONObject originalExecuteResult) {
        if (JsErrorParser.containsJsError(callContext)) {
            setCanIntercept(true);
            setFlag(InterceptFlag.HANDLE_BY_JS_ERROR);
        }
        return null;
    }

    public static JSONObject formatJsError(NativeCallContext callContext) {
        JsErrorParseResult<JSONObject> parseResult = JsErrorParser.parseWorkerError(callContext);
        if (!parseResult.containsErrorInfo) {
            // When the params have no seedId, the result is an empty object with no "error" key.
            return new JSONObject();
        }
        RVLogger.d(LOG_TAG, "js error: " + parseResult.errorInfo.toString());
        String errInfo = parseResult.errorInfo.getString("param3");
        JSONObject result =  new JSONObject();
        // A missing or empty "param3" becomes "", so the "error" key is always present once error
        // info was found.
        result.put("error", TextUtils.isEmpty(errInfo) ? "" : errInfo);
        return result;
    }
}
