package com.alibaba.ariver.tools.biz.injecttest;

import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * Swaps the callback result of HTTP JSAPI calls for a mocked error while a server-driven inject
 * test is active. The singleton manager decides whether to inject and builds the mock, and the
 * interceptor then reports the executed case back to the server before returning the mock.
 */
@Keep
public class InjectTestInterceptor extends JsApiCallbackInterceptorBase {

    @Override
    public JSONObject interceptCallback(NativeCallContext callContext, JSONObject originalExecuteResult) {
        if (RVToolsInjectTestManager.getInstance().needDoHttpInjectTest(callContext)) {
            HttpInjectTestResult httpInjectTestResult = RVToolsInjectTestManager.getInstance().injectHttpError(callContext);
            // A null result means the configured case number has no mock, which is 0 or anything
            // outside 1 to 7. In that case no intercept flag is set and the original result passes
            // through.
            if (httpInjectTestResult != null) {
                setCanIntercept(true);
                setFlag(InterceptFlag.HANDLE_BY_INJECT_TEST);
                RVLogger.e(getLogTag(), "inject test for jsapi: " + callContext.getName());
                RVToolsInjectTestManager.getInstance().notifyServerInjectTestFinished(httpInjectTestResult);
                return httpInjectTestResult.getInjectResult();
            } else {
                RVLogger.e(getLogTag(), "injectResult=null");
            }
        }
        return originalExecuteResult;
    }

}
