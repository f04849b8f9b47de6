/*
 * Ties the dynamic resource code to the module lifecycle: loading registers a DynamicResService
 * under the IDynamicResourceService name, the lazy stage builds the template URL to Coordinate
 * map, and unloading removes the registration.
 */
package com.alibaba.gov.android.dynamicres.module;

import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.dynamicres.helper.CoordinateHelper;
import com.alibaba.gov.android.dynamicres.service.DynamicResService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 动态资源配置模块
 */
public class DynamicResModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IDynamicResourceService.class.getName(),
            new DynamicResService());
    }

    @Override
    public void loadModuleLazy() {
        // Until this runs, template URL lookups in CoordinateHelper find nothing.
        CoordinateHelper.parseCoordinate();
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IDynamicResourceService.class.getName());
    }
}
