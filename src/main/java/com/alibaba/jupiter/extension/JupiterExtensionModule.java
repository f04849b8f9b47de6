/*
 * Module entry point that wires this package into the service registry. loadModule registers the
 * SSO, navigation and auth-level services, then initialises SSO with the application. SSO and
 * auth-level are registered as shared singletons, and navigation as a new instance. loadModuleLazy
 * reads the Jupiter app config. Only when its multiport flag is true and a Jupiter service is
 * registered does it install the multiport URL-override provider. unloadModule does nothing.
 */
package com.alibaba.jupiter.extension;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.authlevel.AuthLevelServiceManager;
import com.alibaba.jupiter.extension.authlevel.IAuthLevelService;
import com.alibaba.jupiter.extension.navigation.EPNavigationService;
import com.alibaba.jupiter.extension.navigation.INavigationService;
import com.alibaba.jupiter.extension.provider.MultiportAccountAuthProvider;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;

public class JupiterExtensionModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ISSOService.class.getName(), SSOServiceManager.getInstance());
        ServiceManager.getInstance().registerService(INavigationService.class.getName(), new EPNavigationService());
        ServiceManager.getInstance().registerService(IAuthLevelService.class.getName(), AuthLevelServiceManager.getInstance());

        // SSO 初始化
        SSOServiceManager.getInstance().init(ApplicationAgent.getApplication());
    }

    @Override
    public void loadModuleLazy() {
        // Requires a Jupiter entry that is a JSON object. getBooleanValue reads an absent
        // multiport key as false, so the provider is then left unregistered.
        JSONObject jupiterConfig = (JSONObject) AppConfig.getConfig("Jupiter");
        boolean multiport = jupiterConfig.getBooleanValue("multiport");
        if (multiport) {
            IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
            if (jupiterService != null) {
                jupiterService.registerProvider(IJupiterOverrideUrlProvider.class.getName(), new MultiportAccountAuthProvider());
            }
        }
    }

    @Override
    public void unloadModule() {

    }
}
