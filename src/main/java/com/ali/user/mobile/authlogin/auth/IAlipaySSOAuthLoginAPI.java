/*
 * Declares the contract for quick login through an installed Alipay wallet app. A caller checks
 * that the wallet is installed and supports the API, then calls authLogin with a pre-handler to
 * launch it. When an Intent returns, isAlipayAuthLoginCallBack decides whether it is the login
 * result, and processIntent handles it with an event handler.
 */
package com.ali.user.mobile.authlogin.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ali.user.mobile.authlogin.exception.ParamNullException;
import com.ali.user.mobile.authlogin.exception.PreAuthLoginException;

/**
 * Installation alone does not imply support; isAlipayAppSurpportAPI checks that separately.
 */
public interface IAlipaySSOAuthLoginAPI {

    /**
     * 判断手机上是否安装有支持快捷登录的钱包
     * @return true：安装了alipay钱包(仅代表安装了钱包，不代表支持快捷登录，快捷登录需要钱包协议支持)
     */
    boolean isAlipayAppInstalled();

    /**
     * 判断已安装的alipay钱包是否支持快捷登录
     */
    boolean isAlipayAppSurpportAPI();

    /**
     * 发起快捷登录
     * @param activity 当前activity
     * @param preHandler 唤起快捷登录的回调
     */
    void authLogin(Activity activity, IAlipaySSOPreHandler preHandler) throws ParamNullException, PreAuthLoginException;


    /**
     * activity收到回调是调用
     */
    boolean isAlipayAuthLoginCallBack(Intent intent);

    /**
     * 快捷登录完毕后调用，处理回调intent
     */
    public void processIntent(Intent intent, IAlipaySSOEventHandler eventHandler) throws ParamNullException;


    /**
     * 获取快捷登录信息
     */
    Bundle getAuthLoginInfo();
}
