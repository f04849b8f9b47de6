/*
 * Module entry point: loadModule registers the ZWShareFactoryService singleton with ServiceManager
 * under the IShareFactoryService class name; the unload and lazy-load hooks do nothing.
 */
package com.alibaba.gov.android.share.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.share.common.ZWShareFactoryService;

public class ShareModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IShareFactoryService.class.getName(), ZWShareFactoryService.getInstance());
    }

    @Override
    public void unloadModule() {
    }

    @Override
    public void loadModuleLazy() {
    }
}
