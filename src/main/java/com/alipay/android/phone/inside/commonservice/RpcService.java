/*
 * Defines the RPC contract that callers get from CommonServiceFactory: register interceptors keyed
 * by annotation type, obtain interface proxies, and prepare a cookie reset.
 */
package com.alipay.android.phone.inside.commonservice;

import com.alipay.inside.android.phone.mrpc.core.RpcInterceptor;
import com.alipay.inside.android.phone.mrpc.core.RpcInvokeContext;

import java.lang.annotation.Annotation;

/**
 * RPC服务
 */

public abstract class RpcService {

    /**
     * 添加RPC框架级别的拦截器
     */
    public abstract void addRpcInterceptor(Class<? extends Annotation> resultCode, RpcInterceptor interceptor);

    /**
     * 获取RPC接口的代理对象
     * @param cls 接口类
     * @return 接口的代理对象
     */
    public abstract  <T> T getRpcProxy(Class<T> cls);

    /**
     * 准备重置Cookie
     */
    public abstract void prepareResetCookie(Object cookie);

    /**
     * 获取RPC调用上下文,默认返回null
     */
    public RpcInvokeContext getRpcInvokeContext(Object token){
        // RpcServiceImpl overrides this to ask its factory instead.
        return null;
    }

}
