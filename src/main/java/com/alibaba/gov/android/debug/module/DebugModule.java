/*
 * Registers a new DebugServiceImpl in ServiceManager under the IDebugService interface name when
 * the module loads, so other code can look up the debug service by that name. The other hooks are
 * empty.
 */
package com.alibaba.gov.android.debug.module;

import com.alibaba.gov.android.api.debug.IDebugService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.debug.service.DebugServiceImpl;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DebugModule implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IDebugService.class.getName(), new DebugServiceImpl());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
