/*
 * Registers the shared EPInitDataServiceImpl instance under the EPInitDataService class name on
 * load and removes it on unload; the lazy-load hook does nothing.
 */
package com.alibaba.gov.android.initdata.module;

import com.alibaba.gov.android.api.initdata.EPInitDataService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.initdata.impl.EPInitDataServiceImpl;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPInitDataModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(EPInitDataService.class.getName(),
                EPInitDataServiceImpl.getInstance());
    }

    @Override
    public void unloadModule() {
        // Uses the same key as loadModule, so the registration made there is the one removed.
        ServiceManager.getInstance().unRegisterService(EPInitDataService.class.getName());
    }

    @Override
    public void loadModuleLazy() {

    }
}
