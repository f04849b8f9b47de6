/*
 * Concrete welcome page. When the countdown ends or the user skips, it asks the task dispatcher,
 * if one is registered, to start the next startup task, and then closes itself. It does nothing
 * extra when the countdown starts.
 */
package com.alibaba.gov.android.welcome.activity;

import android.os.CountDownTimer;

import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 类说明:默认的欢迎页
 */
public class DefaultWelcomeActivity extends WelcomeActivity {


    @Override
    protected void goToNextPage() {
        ITaskDispatchService dispatchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (dispatchService != null) {
            dispatchService.startNextTask();
        }
        // The page closes even when no dispatcher is registered.
        finish();
    }

    @Override
    protected void onCountDownStart(CountDownTimer countDownTimer) {

    }
}
