/*
 * Callbacks used by processIntent: receive the auth code, show or hide progress, report failure
 * codes.
 */
package com.ali.user.mobile.authlogin.auth;

public interface IAlipaySSOEventHandler {

    /**
     * 快捷登录登录准备后的回调
     */
    void startLogin(String authCode);

    /**
     * 开始登录的过程中，展示一个progressbar
     */
    void showProgress();

    /**
     * 登录过程结束，消失progressbar
     */
    void dismissProgress();

    void onAuthFailed(int errorCode);

}
