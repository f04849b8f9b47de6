/*
 * Module lifecycle hooks that publish the router singleton and the interceptor manager singleton
 * to the ServiceManager under their interface class names, and remove both on unload; lazy loading
 * does nothing.
 */
package com.ali.zw.router.module;

import com.ali.zw.router.ZWRouter;
import com.ali.zw.router.interceptor.manager.RouterInterceptorManager;
import com.ali.zw.servicebus.manager.ServiceManager;
import com.ali.zwinterface.api.moduleservice.IModuleService;
import com.ali.zwinterface.api.router.IRouter;
import com.ali.zwinterface.api.router.IRouterInterceptorManager;

public class RouterModule implements IModuleService {

    @Override
    public void loadModule() {
        // 注册IRouter到ServiceBus
        ServiceManager.getInstance().registerService(IRouter.class.getName(), ZWRouter.getInstance());
        // Registered as an object, so getService returns this same singleton; registering again
        // under the same name returns false and keeps the first entry.
        ServiceManager.getInstance().registerService(IRouterInterceptorManager.class.getName(), RouterInterceptorManager.getInstance());
    }

    @Override
    public void loadModuleLazy() { }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IRouter.class.getName());
        ServiceManager.getInstance().unRegisterService(IRouterInterceptorManager.class.getName());
    }
}
