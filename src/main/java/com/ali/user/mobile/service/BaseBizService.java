/*
 * Gives each subclass the application context and an RPC proxy for the interface named as its
 * single generic type argument. The type argument is read by reflection during construction.
 */
package com.ali.user.mobile.service;

import android.content.Context;

import com.alipay.android.phone.inside.commonservice.CommonServiceFactory;
import com.alipay.android.phone.inside.commonservice.RpcService;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseBizService<T> {

    /**
     * 服务的上下文
     */
    protected Context            mContext;

    /**
     * 服务的RPC接口
     */
    protected T                  mRpcInterface;

    /**
     * 构造函数
     */
    @SuppressWarnings("unchecked")
    public BaseBizService(Context context) {
        this.mContext = context.getApplicationContext();
        // Only a concrete subclass such as extends BaseBizService<SomeRpc> yields a
        // ParameterizedType here; a direct instance fails this cast.
        Type superClass = ((ParameterizedType) getClass().getGenericSuperclass());
        Type[] classes = ((ParameterizedType) superClass).getActualTypeArguments();
        int argsLength = classes.length;
        if (argsLength != 1){
            throw new IllegalArgumentException("only and must set one type interface for the this rpc class");
        }
        Type interfaceType = classes[0];
        RpcService rpcService = CommonServiceFactory.getInstance()
            .getRpcService();
        // The type argument must be a plain class, since a parameterized one fails the Class cast.
        mRpcInterface = (T) rpcService
            .getRpcProxy((Class<?>)interfaceType);
    }
}
