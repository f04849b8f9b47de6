/*
 * Registers the location and map singletons with the service bus when the module loads. Each is
 * keyed by the fully qualified name of its interface, so callers look them up through
 * ILocationService or IMapService. Unloading and lazy loading do nothing.
 */
package com.alibaba.gov.android.location.module;

import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.location.service.ZWLocationService;
import com.alibaba.gov.android.location.service.ZWMapService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Location Module
 */
public class LocationModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ILocationService.class.getName(),
            ZWLocationService.getInstance());
        ServiceManager.getInstance().registerService(IMapService.class.getName(),
            ZWMapService.getInstance());
    }

    @Override
    public void unloadModule() {

    }

    @Override
    public void loadModuleLazy() {

    }
}
