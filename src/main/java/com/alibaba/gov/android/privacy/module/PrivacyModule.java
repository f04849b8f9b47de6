/*
 * Lifecycle hooks for the privacy module. loadModule registers the permission service and the
 * privacy-tip service with ServiceManager under their interface names, and queues a launch task
 * with TaskManager. unloadModule unregisters both services, and lazy loading does nothing.
 */
package com.alibaba.gov.android.privacy.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.privacy.service.permission.PermissionServiceImpl;
import com.alibaba.gov.android.privacy.service.tip.service.PrivacyServiceImpl;
import com.alibaba.gov.android.privacy.service.tip.task.LaunchPrivacyTipTask;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.taskbus.TaskManager;

public class PrivacyModule implements IModuleService {

    private static final String LAUNCH_PRIVACY_TIP_TASK = "LaunchPrivacyPageTask";

    @Override
    public void loadModule() {

        ServiceManager.getInstance().registerService(IPermissionService.class.getName(), new PermissionServiceImpl());
        // The privacy service is a shared singleton, whereas the permission service is a new
        // instance on each load.
        ServiceManager.getInstance().registerService(IPrivacyService.class.getName(), PrivacyServiceImpl.getInstance());

        TaskManager.getInstance().addTask(LAUNCH_PRIVACY_TIP_TASK, new LaunchPrivacyTipTask());
    }

    @Override
    public void unloadModule() {

        // Services are removed by the same interface-name keys used to register them.
        ServiceManager.getInstance().unRegisterService(IPrivacyService.class.getName());
        ServiceManager.getInstance().unRegisterService(IPermissionService.class.getName());
    }

    @Override
    public void loadModuleLazy() {

    }
}
