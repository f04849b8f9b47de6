package com.alibaba.gov.android.api.rpc;

/**
 * Gateway RPC: returns a proxy of an interface whose methods carry @RpcRequest; each call is sent
 * to the gateway and its answer parsed into the method's return type.
 */
public abstract class ZWRpcService {
    public abstract <T> T getRpcProxy(Class<T> clazz, EGopApi gwApi);

    public abstract <T> T getRpcProxy(Class<T> clazz);
}
