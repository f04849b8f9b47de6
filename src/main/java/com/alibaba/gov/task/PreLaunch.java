/*
 * Registers the launch-monitor event listener, then adds the main-tab launch task to the task
 * manager under a string key.
 */
package com.alibaba.gov.task;

import com.alibaba.gov.android.taskbus.TaskManager;
import com.alibaba.gov.monitor.launch.UILaunchUtil;

public class PreLaunch {
    public static void init() {
        UILaunchUtil.registerMonitorEventListener();
        //初始化任务
        initTasks();
    }

    private static void initTasks() {
        TaskManager.getInstance().addTask("LaunchZlbMainTabTask", new LaunchZlbMainTabTask());
    }
}
