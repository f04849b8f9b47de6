/*
 * Module hooks that register a new TaskDispatcher under the ITaskDispatchService interface name on
 * load and remove that registration on unload; the lazy load step does nothing.
 */
package com.alibaba.gov.android.task;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TaskModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITaskDispatchService.class.getName(), new TaskDispatcher());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ITaskDispatchService.class.getName());
    }
}
