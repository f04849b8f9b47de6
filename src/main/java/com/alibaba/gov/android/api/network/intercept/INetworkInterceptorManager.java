/*
 * Registration point for EPNetworkInterceptor instances that observe requests and responses.
 */
package com.alibaba.gov.android.api.network.intercept;

public interface INetworkInterceptorManager {
    /**
     * 增加自定义处理拦截器
     *
     * @param interceptor
     */
    void addInterceptor(EPNetworkInterceptor interceptor);

}
