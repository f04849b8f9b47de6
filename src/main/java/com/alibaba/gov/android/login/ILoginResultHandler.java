package com.alibaba.gov.android.login;

/**
 * 登录结果处理者
 */
public interface ILoginResultHandler {

    /**
     * 在执行完登录的相关操作后执行的逻辑
     */
    void loginSuccess();

    /**
     * 在执行完注销操作后执行的逻辑
     */
    void logoutSuccess();
}
