/*
 * Starts the app's UI tasks by looking up the task dispatch service and passing it the tasks
 * listed under the "UITasks" config key.
 */
package com.alibaba.gov.android.uilaunch;

import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.taskbus.TaskHelper;

/**
 * App级的UI启动器，从配置中读取UI任务的执行顺序，交给任务调度服务执行
 */
public class GovUILauncher {

    public static void start() {
        ITaskDispatchService service = (ITaskDispatchService) ServiceManager.getInstance()
                .getService(ITaskDispatchService.class.getName());
        // Nothing runs if no dispatch service is registered yet, e.g. before
        // TaskModule.loadModule.
        if (service != null) {
            service.start(TaskHelper.getTasksByConfig("UITasks"));
        }
    }
}
