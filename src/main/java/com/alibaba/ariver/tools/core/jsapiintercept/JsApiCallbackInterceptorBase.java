/*
 * Holds the shared state of a chain interceptor: its next link, the flag it reports to the runner,
 * whether it stops the chain, and a cached log tag; subclasses supply only interceptCallback.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

@Keep
public abstract class JsApiCallbackInterceptorBase implements JsApiCallbackInterceptor {
    private InterceptFlag mFlag = InterceptFlag.NOTHING;
    private JsApiCallbackInterceptor mNextJsApiCallbackInterceptor;
    private String mLogTag;
    /**
     * False by default, so the runner moves on to the next link unless a subclass sets it.
     */
    private boolean mCanIntercept = false;

    @Override
    public boolean canIntercept() {
        return mCanIntercept;
    }

    public void setCanIntercept(boolean canIntercept) {
        mCanIntercept = canIntercept;
    }

    @Override
    public void setNextInterceptor(JsApiCallbackInterceptor interceptor) {
        mNextJsApiCallbackInterceptor = interceptor;
    }

    @Override
    public JsApiCallbackInterceptor getNextInterceptor() {
        return mNextJsApiCallbackInterceptor;
    }

    @Override
    public InterceptFlag getFlag() {
        return mFlag;
    }

    public void setFlag(InterceptFlag flag) {
        mFlag = flag;
    }

    @Override
    abstract public JSONObject interceptCallback(NativeCallContext callContext, JSONObject callback);

    /**
     * Built on first use from the runtime class and then cached, e.g.
     * "RVTools_JsApiMockInterceptor" for that subclass.
     */
    public String getLogTag() {
        if (!TextUtils.isEmpty(mLogTag)) {
            return mLogTag;
        }
        mLogTag = "RVTools_" + this.getClass().getSimpleName();
        return mLogTag;
    }
}
