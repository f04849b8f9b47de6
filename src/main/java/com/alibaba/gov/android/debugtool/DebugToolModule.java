/*
 * Registers the DebugToolManager singleton under the IDebugToolService interface name when the
 * module loads. No socket is opened here; that waits for a call to init. The lazy-load and unload
 * hooks are empty.
 */
package com.alibaba.gov.android.debugtool;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugToolModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IDebugToolService.class.getName(), DebugToolManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
