/*
 * Provides the eagerly created singleton behind ZWRpcService. Its constructor builds an RpcConfig
 * from GatewayUtil and adds a LoginStatusInterceptor when an interceptor manager is registered.
 * Each getRpcProxy call returns a JDK dynamic proxy backed by a new RpcProxyHandler that shares
 * the same config.
 */
package com.alibaba.gov.rpc.service;

import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.rpc.exception.RpcException;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.rpc.interceptor.LoginStatusInterceptor;
import com.alibaba.gov.rpc.proxy.RpcProxyHandler;
import com.alibaba.gov.rpc.util.GatewayUtil;

import java.lang.reflect.Proxy;

public class ZWRpcServiceImpl extends ZWRpcService {

    // 多线程安全
    private static ZWRpcServiceImpl mRpcService = new ZWRpcServiceImpl();
    /**
     * Built once in the constructor and handed by reference to every proxy handler.
     */
    private volatile RpcConfig mRpcConfig;

    /**
     * 单例实现 构造私有
     */
    private ZWRpcServiceImpl() {
        initRpcConfig();
        // This runs during class initialization, so an interceptor manager registered after the
        // first getInstance call never receives the login interceptor.
        addInterceptor();
    }

    private void addInterceptor() {
        INetworkInterceptorManager service = (INetworkInterceptorManager) ServiceManager.getInstance().getService(INetworkInterceptorManager.class.getName());
        if(service != null) {
            service.addInterceptor(new LoginStatusInterceptor());
        }
    }

    public static ZWRpcServiceImpl getInstance() {
        return mRpcService;
    }

    @Override
    public <T> T getRpcProxy(Class<T> clazz, EGopApi gwApi) {
        RpcProxyHandler<T> rpcProxyHandler = new RpcProxyHandler<T>(clazz, gwApi,mRpcConfig);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, rpcProxyHandler);
    }

    @Override
    public <T> T getRpcProxy(Class<T> clazz) throws RpcException {

        // A fresh EGopApi is used, so api name and method resolve as RpcProxyHandler does when no
        // per-proxy settings are given.
        EGopApi gwApi = new EGopApi();
        RpcProxyHandler<T> rpcProxyHandler = new RpcProxyHandler<T>(clazz, gwApi, mRpcConfig);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, rpcProxyHandler);
    }

    private void initRpcConfig() {
        mRpcConfig = new RpcConfig();
        mRpcConfig.setAppId(GatewayUtil.getAppId());
        mRpcConfig.setGatewayUrl(GatewayUtil.getGatewayUrl());
        mRpcConfig.setTtid(GatewayUtil.getTTID());
    }


}
