/*
 * Startup task that looks up the main-tab service in the service registry and opens the main page;
 * when no such service is registered, start does nothing.
 */
package com.alibaba.gov.task;

import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LaunchZlbMainTabTask implements ITask {
    @Override
    public void start() {
        IMainTabService service = (IMainTabService) ServiceManager.getInstance()
                .getService(IMainTabService.class.getName());
        if (service != null) {
            service.openMainPage();
        }
    }

    @Override
    public String taskName() {
        return "主tab框架";
    }
}
