/*
 * Invocation handler behind the proxy NativeBridge: every call is forwarded to the real bridge,
 * but for a sendToNative call coming from a worker, the callback argument is first replaced by a
 * SendToNativeCallbackWrapper around the original.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.tools.biz.RVToolsJsApiHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * NativeBridge代理，为worker发起的sendToNative调用包装回调
 */
class RVToolsNativeBridgeProxy<T extends NativeBridge> implements InvocationHandler {
    private T mDelegateBridge;

    RVToolsNativeBridgeProxy(T delegateBridge) {
        mDelegateBridge = delegateBridge;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The count and type checks guard the casts below; any other method, or a sendToNative
        // with different arguments, passes through untouched.
        if ("sendToNative".equals(method.getName())
            && args != null
            && args.length >= 2
            && args[0] instanceof NativeCallContext
            && args[1] instanceof SendToNativeCallback) {

            NativeCallContext callContext = (NativeCallContext) args[0];
            if (RVToolsJsApiHelper.callFromWorker(callContext)) {
                SendToNativeCallback callback = (SendToNativeCallback) args[1];
                args[1] = new SendToNativeCallbackWrapper(callContext, callback);
            }
        }

        try {
            return method.invoke(mDelegateBridge, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflection wrapper lets the caller see the bridge's own exception, as
            // it would without the proxy.
            throw e.getCause();
        }
    }
}
