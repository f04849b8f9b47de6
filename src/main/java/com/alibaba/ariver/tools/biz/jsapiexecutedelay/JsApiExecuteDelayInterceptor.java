/*
 * Hooks into the JsApi callback to mark calls that the delay configuration says to hold back.
 * interceptCallback asks RVToolsJsApiExecuteDelayManager for a result and, only when the delay is
 * positive, sets HANDLE_BY_JSAPI_DELAY and stores the time for getDelayTimeInMills; the callback
 * JSON is returned unchanged in every case.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.jsapiintercept.InterceptFlag;
import com.alibaba.ariver.tools.core.jsapiintercept.JsApiCallbackInterceptorBase;
import com.alibaba.fastjson.JSONObject;

/**
 * jsAPI 执行延时拦截器
 */
@Keep
public class JsApiExecuteDelayInterceptor extends JsApiCallbackInterceptorBase {

    private long mDelayTimeInMills = 0;

    @Override
    public JSONObject interceptCallback(NativeCallContext nativeCallContext, JSONObject distOperationVoResult) {
        JsApiDelayResult delayResult = RVToolsJsApiExecuteDelayManager.getInstance().findJsApiExecuteDelayConfig(nativeCallContext);
        if(delayResult.isNeedDelay() && delayResult.getDelayTimeInMills() > 0){
            RVLogger.d(getLogTag(), "need delay for jsapi: "+nativeCallContext.getName()+", DelayTimeInMills = "+delayResult.getDelayTimeInMills());
            setFlag(InterceptFlag.HANDLE_BY_JSAPI_DELAY);
            // Written only here, so when a later call needs no delay, the value from the last
            // delayed call remains.
            mDelayTimeInMills = delayResult.getDelayTimeInMills();
        }
        else {
            if(delayResult.isNeedDelay()){
                RVLogger.d(getLogTag(), "need delay for jsapi: "+nativeCallContext.getName()+", but DelayTimeInMills <= 0");
            }
        }
        return distOperationVoResult;
    }

    public long getDelayTimeInMills(){
        return mDelayTimeInMills;
    }
}
