/*
 * Registers the router singleton and the interceptor manager singleton with the service bus when
 * the module loads, and removes both on unload. The lazy-load hook does nothing.
 */
package com.alibaba.gov.android.router.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.router.IRouterInterceptorManager;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.router.impl.GovRouterImpl;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class RouterModule implements IModuleService {

    @Override
    public void loadModule() {
        // Keys are fully qualified interface names, so lookups must use the same getName()
        // strings.
        ServiceManager.getInstance().registerService(IRouterService.class.getName(), GovRouterImpl.getInstance());

        ServiceManager.getInstance().registerService(IRouterInterceptorManager.class.getName(), RouterInterceptorManager.getInstance());
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IRouterService.class.getName());
        ServiceManager.getInstance().unRegisterService(IRouterInterceptorManager.class.getName());
    }

    @Override
    public void loadModuleLazy() {

    }

}
