/*
 * Reacts to a finished login or logout by telling the rest of the app through broadcasts. After a
 * login it also passes the current user info to the external login callback held in GlobalHolder,
 * taking that info from the user manager service on the service bus.
 */
package com.alibaba.gov.android.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 默认的登录结果处理者，用户可以在特殊过程中定义自己的登录结果处理者
 */
public class DefaultLoginResultHandler implements ILoginResultHandler {

    /**
     * 在执行完登录的相关操作后执行的逻辑
     */
    @Override
    public void loginSuccess() {
        //本地广播接收
        Intent intent = new Intent("com.alibaba.gov.sdk.login.broadcast");
        // The login broadcast goes out before the callback runs. It uses LocalBroadcastManager, so
        // only in-process receivers registered with that manager see it.
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent);
        //外跳逻辑
        if (GlobalHolder.sLoginCallback != null) {
            // If no user manager service is registered, the callback is skipped without error and
            // only the broadcast happens.
            IUserManagerService userManager = (IUserManagerService) ServiceManager.getInstance().getService(
                    IUserManagerService.class.getName());
            if (userManager != null) {
                GlobalHolder.sLoginCallback.onSuccess(userManager.getUserInfo());
            }
        }
    }

    /**
     * 在执行完注销操作后执行的逻辑
     */
    @Override
    public void logoutSuccess() {
        //本地广播接收
        Intent intent = new Intent("com.alibaba.gov.sdk.logout.broadcast");
        // Unlike login, no external callback is invoked; the main screen leaves the signed-out
        // person's tab (its GoHomeReceiver).
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent);
        // This broadcast goes through Context.sendBroadcast, so it reaches receivers registered on
        // a context, not those registered with LocalBroadcastManager.
        ApplicationAgent.getApplication().sendBroadcast(new Intent("com.alibaba.gov.sdk.main.home.broadcast"));
    }
}
