/*
 * Lifecycle hooks for the Jupiter module. loadModule registers the ZWJupiterService singleton
 * under the IJupiterService class name, then initialises it with the application. loadModuleLazy
 * looks up the login service and registers a receiver that clears cookies when it sees the logout
 * action. unloadModule removes the registration under the same name.
 */
package com.ali.zw.mvp.jupiter.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.ali.zw.mvp.jupiter.service.ZWJupiterService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class JupiterModule implements IModuleService {

    private static final String TAG = JupiterModule.class.getName();

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), ZWJupiterService.getInstance());
        ZWJupiterService.getInstance().init(ApplicationAgent.getApplication());
    }

    @Override
    public void loadModuleLazy() {
        GLog.i(TAG, "begin register LoginReceiver");
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        loginService.registerLoginReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // TextUtils.equals accepts a null action, which simply fails to match, so any
                // other broadcast is ignored.
                if (TextUtils.equals(action, "com.alibaba.gov.sdk.logout.broadcast")) {
                    GLog.i(TAG, "logout received, clear all cookies");
                    // Both the system WebView cookie store and the UC WebView store are cleared.
                    // If the first call throws, the second is skipped, and the exception is only
                    // logged.
                    try {
                        CookieManager.getInstance().removeAllCookie();
                        // The callback is empty, so the result of this asynchronous clear is not
                        // checked.
                        com.uc.webview.export.CookieManager.getInstance().removeAllCookies(new com.uc.webview.export.ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(Boolean value) {
                            }
                        });
                    } catch (Exception e) {
                        GLog.e(TAG, e.getMessage(), e);
                    }
                }
            }
        });
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }

}
