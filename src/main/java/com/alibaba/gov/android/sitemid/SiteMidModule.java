/*
 * Registers an EPSiteMidServiceImpl under the ISiteMidService class name in ServiceManager when
 * the module loads; the lazy-load and unload hooks do nothing.
 */
package com.alibaba.gov.android.sitemid;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SiteMidModule implements IModuleService {

    @Override
    public void loadModule() {
        // register service
        ServiceManager.getInstance().registerService(ISiteMidService.class.getName(), new EPSiteMidServiceImpl());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
