package com.alibaba.gov.android.api.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

/**
 * Login contract; the two action strings below name the broadcasts sent on login and logout.
 */
public interface ILoginService extends IEPPBBaseService {

    /**
     * Receivers passed to registerLoginReceiver listen for these actions, so renaming them breaks
     * existing receivers.
     */
    String GOV_LOGIN_BROADCAST_ACTION = "com.alibaba.gov.sdk.login.broadcast";
    String GOV_LOGOUT_BROADCAST_ACTION = "com.alibaba.gov.sdk.logout.broadcast";
    /**
     * 开始登陆流程
     *
     * @param context  传入上下文
     * @param callback 登陆结果回调
     */
    void login(Context context, @Nullable ILoginCallback callback);

    /**
     * 开始认证等级流程
     *
     * @param context  传入上下文
     * @param callback 认证结果回调
     */
    void authForLevel(Context context, @Nullable IAuthForLevelCallback callback);

    /**
     * Synchronous check with no callback, unlike login and authForLevel, which accept a nullable
     * callback.
     */
    boolean isLogin();

    /**
     * 退出登陆
     */
    void logout();

    /**
     * 注册用户登陆、登出监听广播
     *
     * @param loginBroadcast 接收广播
     */
    void registerLoginReceiver(BroadcastReceiver loginBroadcast);

    /**
     * 注销用户登陆、登出监听广播
     *
     * @param loginBroadcast 接收广播
     */
    void unregisterLoginReceiver(BroadcastReceiver loginBroadcast);

}
