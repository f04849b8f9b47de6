/*
 * Startup task that either skips or shows the privacy prompt. start() reads the stored flag
 * through PrivacyTipUtil. When the flag is set, the task dispatcher is told to run the next task.
 * Otherwise the privacy page is opened through IPrivacyService, and this task does not advance the
 * chain itself.
 */
package com.alibaba.gov.android.privacy.service.tip.task;

import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LaunchPrivacyTipTask implements ITask {


    @Override
    public void start() {
        if (PrivacyTipUtil.privacyTipPageAlreadyOpened()) {
            goToNextPage();
        } else {
            openPrivacyTipPage();
        }
    }

    @Override
    public String taskName() {
        return "启动隐私协议任务";
    }

    /**
     * If no IPrivacyService is registered, nothing is shown and the task chain does not advance
     * from here.
     */
    private void openPrivacyTipPage() {
        IPrivacyService privacyService = (IPrivacyService) ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        if (privacyService != null) {
            privacyService.openPrivacyPage();
        }
    }

    private void goToNextPage() {
        ITaskDispatchService taskDispatchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (taskDispatchService != null) {
            taskDispatchService.startNextTask();
        }
    }
}
