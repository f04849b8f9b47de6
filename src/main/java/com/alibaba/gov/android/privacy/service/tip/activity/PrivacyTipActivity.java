/*
 * Shows the privacy tip dialog from the registered IPrivacyService as soon as the layout's views
 * are set up. Agreeing starts the next dispatched task, records that the tip was shown and closes
 * the screen. Disagreeing closes it and ends the whole process.
 */
package com.alibaba.gov.android.privacy.service.tip.activity;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.external.library.privacy.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class PrivacyTipActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.gov_privacy_tip_layout;
    }

    @Override
    protected void findViews() {
        showPrivacyTip();
    }

    /**
     * 显示隐私弹窗
     */
    private void showPrivacyTip() {
        IPrivacyService privacyService = (IPrivacyService) ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        // If no privacy service is registered, no dialog appears and the activity stays open with
        // only its layout.
        if (null != privacyService) {
            privacyService.showPrivacyTip(getSupportFragmentManager(), "welcome", new IPrivacyCallback() {
                @Override
                public void onAgree() {
                    // The next task starts before the tip is marked as shown and before this
                    // screen finishes.
                    goToNextPage();
                    PrivacyTipUtil.markPrivacyTipPageOpened();
                    finish();
                }

                @Override
                public void onDisagree() {
                    finish();
                    // System.exit(0) ends the app's process, so declining the tip also ends the
                    // app.
                    System.exit(0);
                }
            });
        }
    }

    /**
     * 隐私弹窗关闭后的跳转任务
     */
    private void goToNextPage() {
        ITaskDispatchService launchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (null != launchService) {
            launchService.startNextTask();
        }
    }

}
