/*
 * Runs one JSAPI callback result through a fixed chain of four interceptors, linked in the
 * constructor in the order JS error, inject test, mock, execute delay. Each step's result feeds
 * the next one. Each interceptor's flag is ORed into mFlags, which is never reset, so one runner
 * serves one call. Callers read needCallbackDelay, needMockResult, containsJsError and
 * getCallbackDelayTimeInMills after runInterceptors, since they only reflect interceptors that
 * have already run.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import android.os.SystemClock;
import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.fetchjserror.RVToolsJsErrorInterceptor;
import com.alibaba.ariver.tools.biz.injecttest.InjectTestInterceptor;
import com.alibaba.ariver.tools.biz.jsapiexecutedelay.JsApiExecuteDelayInterceptor;
import com.alibaba.ariver.tools.biz.jsapimock.JsApiMockInterceptor;
import com.alibaba.fastjson.JSONObject;

/**
 * 一次jsapi调用，runner只聚合使用一次
 *
 */
@Keep
class InterceptorRunner {

    private static final String LOG_TAG = "RVTools_InterceptorRunner";

    /**
     * Head of the chain; runInterceptors walks from here through getNextInterceptor until it
     * reaches null or an interceptor claims the call.
     */
    private JsApiCallbackInterceptor mFirstInterceptor;

    /**
     * 所有已执行Interceptor的flag聚合结果
     */
    private int mFlags = 0;

    /**
     * jsapi延迟需要设置的延迟时间
     */
    private long mCallbackDelayTimeInMills;

    /**
     * The linking order sets the run order; the delay interceptor is last and has no next link,
     * which ends the loop.
     */
    InterceptorRunner() {
        mFirstInterceptor = new RVToolsJsErrorInterceptor();
        InjectTestInterceptor injectTestInterceptor = new InjectTestInterceptor();
        JsApiMockInterceptor jsApiMockInterceptor = new JsApiMockInterceptor();
        JsApiExecuteDelayInterceptor executeDelayInterceptor = new JsApiExecuteDelayInterceptor();

        // 初始化link
        mFirstInterceptor.setNextInterceptor(injectTestInterceptor);
        injectTestInterceptor.setNextInterceptor(jsApiMockInterceptor);
        jsApiMockInterceptor.setNextInterceptor(executeDelayInterceptor);
    }

    public static InterceptorRunner create() {
        return new InterceptorRunner();
    }

    /**
     * A null return from an interceptor is replaced by the most recent non-null result: with
     * realResult R, if the mock step returns null, the delay step and the caller still get R. Null
     * comes back only when realResult and every result before it were null.
     */
    JSONObject runInterceptors(NativeCallContext callContext, JSONObject realResult) {
        JsApiCallbackInterceptor currentInterceptor = mFirstInterceptor;
        JSONObject returnResult = realResult;
        JSONObject latestNotNullJsonObject = realResult;
        long start = SystemClock.elapsedRealtime();
        while (currentInterceptor != null) {
            if (returnResult != null) {
                latestNotNullJsonObject = returnResult;
            }
            returnResult = currentInterceptor.interceptCallback(callContext, returnResult);
            mFlags |= currentInterceptor.getFlag().getFlagInt();
            if (returnResult == null) {
                returnResult = latestNotNullJsonObject;
            }
            // The delay time is read only when the accumulated flags already hold the delay bit,
            // and by now they include the delay interceptor's own flag, ORed in just above.
            if (currentInterceptor instanceof JsApiExecuteDelayInterceptor
                && needCallbackDelay()) {
                JsApiExecuteDelayInterceptor delayInterceptor = (JsApiExecuteDelayInterceptor)currentInterceptor;
                mCallbackDelayTimeInMills = delayInterceptor.getDelayTimeInMills();
            }
            // 当前interceptor声明拦截时，停止调用后续interceptor
            if (currentInterceptor.canIntercept()) {
                RVLogger.d(LOG_TAG, "canIntercept=true , interceptor name= " + currentInterceptor.getClass().getName() + ", jsapi name= " + callContext.getName());
                // Breaking here also skips the flags of later interceptors: if the mock step
                // claims the call, the delay step never runs and getCallbackDelayTimeInMills stays
                // 0.
                break;
            }
            currentInterceptor = currentInterceptor.getNextInterceptor();
        }
        long end = SystemClock.elapsedRealtime();
        RVLogger.d(LOG_TAG, "runInterceptors cost " + (end - start) + "ms");
        return returnResult;
    }


    /**
     * case1:Runner运行结果标记需要callback延迟
     * case2:Runner运行结果标记需要mock执行
     */
    boolean needCallbackDelay() {
        return (mFlags & InterceptFlag.HANDLE_BY_JSAPI_DELAY.getFlagInt()) > 0;
    }

    long getCallbackDelayTimeInMills() {
        return mCallbackDelayTimeInMills;
    }

    boolean needMockResult() {
        return (mFlags & InterceptFlag.HANDLE_BY_JSAPI_MOCK.getFlagInt()) > 0;
    }

    boolean containsJsError() {
        return (mFlags & InterceptFlag.HANDLE_BY_JS_ERROR.getFlagInt()) > 0;
    }
}
