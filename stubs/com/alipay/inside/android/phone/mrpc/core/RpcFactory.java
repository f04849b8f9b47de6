// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.RpcFactory): proxies of
// the Alipay mobile gateway's RPC interfaces. No such gateway is in this build (an account service that is
// not rebuilt): each call of a proxy fails.
package com.alipay.inside.android.phone.mrpc.core;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RpcFactory {
    private final Map<Class<? extends Annotation>, RpcInterceptor> mInterceptors = new HashMap<>();
    private final Map<Object, RpcInvokeContext> mInvokeContexts = new IdentityHashMap<>();

    public RpcFactory(Config config) {
    }

    public void setContext(Context context) {
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getRpcProxy(Class<T> rpcInterface) {
        T proxy = (T) Proxy.newProxyInstance(rpcInterface.getClassLoader(), new Class[]{rpcInterface}, (p, method, args) -> {
            throw new IllegalStateException("no Alipay mobile gateway in this build: " + rpcInterface.getSimpleName() + "." + method.getName());
        });
        mInvokeContexts.put(proxy, new RpcInvokeContext());
        return proxy;
    }

    public void prepareResetCookie(Object proxy) {
        // No call reaches a gateway, so no cookie is kept to reset.
    }

    public synchronized void addRpcInterceptor(Class<? extends Annotation> annotation, RpcInterceptor interceptor) {
        mInterceptors.put(annotation, interceptor);
    }

    public synchronized RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return mInvokeContexts.get(proxy);
    }
}
