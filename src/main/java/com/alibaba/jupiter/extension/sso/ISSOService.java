package com.alibaba.jupiter.extension.sso;

import android.content.Context;

public interface ISSOService {

    void init(Context context);

    void registerAccountProvider(ISSOAccountProvider ssoAccountProvider);

    /**
     * 判断URL是否需要拦截
     *
     * @param url url
     * @return true需要拦截，false不需要拦截
     */
    boolean shouldIntercept(String url);

    /**
     * 调用SSO登录
     *
     * @param url       url
     * @param token     token 可传空
     * @param callBack  回调
     */
    void ssoLogin(String url, String token, ISSOCallback callBack);

    /**
     * 取实体验证
     *
     * @param idCard    idCard 可传空，传空情况下走页面输入身份证的逻辑
     * @param name      name 可传空
     * @param callback  回调
     */
    void accountAuth(String idCard, String name, IAuthCallback callback);
}
