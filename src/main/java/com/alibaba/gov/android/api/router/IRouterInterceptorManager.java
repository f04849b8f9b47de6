package com.alibaba.gov.android.api.router;

/**
 * Lets the app add its own interceptor, consulted after the built-in ones.
 */
public interface IRouterInterceptorManager {
    void setGlobalInterceptor(IRouterInterceptor interceptor);
}
