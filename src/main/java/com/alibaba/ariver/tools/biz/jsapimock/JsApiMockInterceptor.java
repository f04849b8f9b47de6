/*
 * Replaces a native JS API call's real result with a test-tool mock when one is configured: the
 * interceptor asks JsApiMockManager whether the current page and API have a mock, and if so flags
 * the call as handled by the mock and returns the configured object instead.
 */
package com.alibaba.ariver.tools.biz.jsapimock;

import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * 指定jsapi返回mock结果
 */
@Keep
public class JsApiMockInterceptor extends JsApiCallbackInterceptorBase {

    @Override
    public JSONObject interceptCallback(NativeCallContext callContext, JSONObject realExecuteResult) {
        // 1.判断是否需要mock结果
        JsApiMockResult needMockJsApiResultEntity = JsApiMockManager.getInstance().needMockJsApiResult(callContext);
        // The lookup always returns an object, so only this flag decides; on a miss the real
        // result passes through untouched.
        if (needMockJsApiResultEntity.needMockJsApiResult) {
            // 2.需要mock，则完全透出测试工具mock的值
            setFlag(InterceptFlag.HANDLE_BY_JSAPI_MOCK);
            RVLogger.d(getLogTag(),
                "need mock for jsapi: " + callContext.getName() + ", mock result= " + needMockJsApiResultEntity.jsApiMockResult);
            return needMockJsApiResultEntity.jsApiMockResult;
        }
        // 3.不需要mock，则透出原结果
        return realExecuteResult;
    }

}
