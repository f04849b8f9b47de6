/*
 * Launch task that opens the guide page once. On the first run it opens the page through the guide
 * service and records that it was opened; otherwise it asks the task dispatcher to start the next
 * task.
 */
package com.alibaba.gov.android.guide.task;

import com.alibaba.gov.android.api.guide.IGuideService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.common.GuideUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 启动引导页任务
 */
public class LaunchGuideTask implements ITask {

    /**
     * 1： 检查是否需要启动引导页
     * 2： 如果需要启动，打开引导页面，并标记引导页打开
     * 3： 如果已经打开过，任务继续
     */
    @Override
    public void start() {
        if (!GuideUtil.guidePageAlreadyOpened()) {
            IGuideService service = (IGuideService) ServiceManager.getInstance().getService(IGuideService.class.getName());
            // With no registered service nothing is marked, so the check at the next launch still
            // finds the page unopened.
            if (service != null) {
                service.openGuidePage();
                GuideUtil.markGuidePageOpened();
            }
        } else {
            // let task go
            ITaskDispatchService service = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
            if (service != null) {
                service.startNextTask();
            }
        }
    }

    @Override
    public String taskName() {
        return "启动引导任务";
    }
}
