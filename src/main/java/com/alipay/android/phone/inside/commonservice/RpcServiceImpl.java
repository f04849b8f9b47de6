/*
 * Implements RpcService by forwarding every call to a single RpcFactory configured with
 * DefaultConfig. The constructor gives the factory LauncherApplication's stored context and also
 * asks HttpManager for its instance. Both read whatever context attachBaseContext stored, so they
 * get null if it has not run yet.
 */
package com.alipay.android.phone.inside.commonservice;

import android.content.Context;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.inside.android.phone.mrpc.core.HttpManager;
import com.alipay.inside.android.phone.mrpc.core.RpcFactory;
import com.alipay.inside.android.phone.mrpc.core.RpcInterceptor;
import com.alipay.inside.android.phone.mrpc.core.RpcInvokeContext;

import java.lang.annotation.Annotation;

public class RpcServiceImpl extends RpcService {
    protected RpcFactory mRpcFactory;

    public RpcServiceImpl() {
        mRpcFactory = new RpcFactory(new DefaultConfig());
        mRpcFactory.setContext(LauncherApplication.getInstance());
        // The returned manager is not kept; DefaultConfig.getTransport later asks HttpManager
        // again with the same application context.
        HttpManager.getInstance(LauncherApplication.getInstance());
    }

    @Override
    public <T> T getRpcProxy(Class<T> cls) {
        return mRpcFactory.getRpcProxy(cls);
    }

    @Override
    public void prepareResetCookie(Object object) {
        mRpcFactory.prepareResetCookie(object);
    }

    @Override
    public void addRpcInterceptor(Class<? extends Annotation> resultCode, RpcInterceptor interceptor) {
        mRpcFactory.addRpcInterceptor(resultCode, interceptor);
    }

    @Override
    public RpcInvokeContext getRpcInvokeContext(Object token) {
        return mRpcFactory.getRpcInvokeContext(token);
    }

    /**
     * Exists only on the concrete type, so callers holding an RpcService must cast to reach it;
     * passes the factory a context other than the one set in the constructor.
     */
    public void setContext(Context context) {
        mRpcFactory.setContext(context);
    }
}
