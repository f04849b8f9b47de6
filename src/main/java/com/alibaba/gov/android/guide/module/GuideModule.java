/*
 * Registers the guide service and the guide launch task when the module loads; the lazy-load and
 * unload hooks do nothing.
 */
package com.alibaba.gov.android.guide.module;

import com.alibaba.gov.android.api.guide.IGuideService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.guide.service.GuideServiceImpl;
import com.alibaba.gov.android.guide.task.LaunchGuideTask;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.taskbus.TaskManager;

public class GuideModule implements IModuleService {

    private static final String LAUNCH_GUIDE_PAGE_TASK = "LaunchGuidePageTask";

    @Override
    public void loadModule() {
        // Registered under the interface's class name, which is the same key LaunchGuideTask uses
        // to look it up, so a lookup made before this runs finds nothing to use.
        ServiceManager.getInstance().registerService(IGuideService.class.getName(), new GuideServiceImpl());
        TaskManager.getInstance().addTask(LAUNCH_GUIDE_PAGE_TASK, new LaunchGuideTask());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
