/*
 * Module hook that publishes the network singletons through ServiceManager, keyed by interface
 * class name: loadModule registers the HTTP service and the interceptor manager, and
 * loadModuleLazy does nothing.
 */
package com.alibaba.gov.android.network.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager;
import com.alibaba.gov.android.network.network.ZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ZWHttpServiceModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IZWHttpService.class.getName(), ZWHttpService.getInstance());
        ServiceManager.getInstance().registerService(INetworkInterceptorManager.class.getName(), EPNetworkInterceptorManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        // Only the HTTP service registration is removed; the interceptor manager stays registered
        // under its name.
        ServiceManager.getInstance().unRegisterService(IZWHttpService.class.getName());
    }
}
