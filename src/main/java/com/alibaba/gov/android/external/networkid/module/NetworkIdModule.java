/*
 * Registers a NetIdService with the service bus on module load, keyed by the INetIdService class
 * name; lazy load and unload do nothing.
 */
package com.alibaba.gov.android.external.networkid.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.external.networkid.service.INetIdService;
import com.alibaba.gov.android.external.networkid.service.NetIdService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class NetworkIdModule implements IModuleService {

    @Override
    public void loadModule() {
        // Lookups must use the same interface-name key.
        ServiceManager.getInstance().registerService(INetIdService.class.getName(), new NetIdService());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
