/*
 * Registers interceptors that take part in routing.
 */
package com.ali.zwinterface.api.router;

public interface IRouterInterceptorManager {
    void addInterceptor(IRouterInterceptor interceptor);
}
