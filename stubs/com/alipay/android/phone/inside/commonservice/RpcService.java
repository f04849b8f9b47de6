// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.commonservice.RpcService): proxies of the
// Alipay mobile gateway's RPC interfaces. No such gateway is in this build: each call fails.
package com.alipay.android.phone.inside.commonservice;

import java.lang.reflect.Proxy;

public class RpcService {
    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> rpcInterface) {
        return (T) Proxy.newProxyInstance(rpcInterface.getClassLoader(), new Class[]{rpcInterface}, (proxy, method, args) -> {
            throw new IllegalStateException("no Alipay mobile gateway in this build: " + rpcInterface.getSimpleName() + "." + method.getName());
        });
    }
}
