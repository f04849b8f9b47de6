/*
 * Startup task that requests the permissions configured in PermissionManager and then hands
 * control to the next startup task. With nothing configured, it advances at once. Otherwise
 * IPermissionService requests the permissions against the current activity. Each of the three
 * callback outcomes (granted, rationale needed, rejected) advances the chain the same way, so a
 * refusal does not stop startup.
 */
package com.alibaba.gov.android.privacy.task;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.manager.PermissionManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 在app启动时申请配置的权限
 */

public class LaunchPermissionRequestTask implements ITask {

    private static final String TAG = "LaunchPermissionRequestTask";

    @Override
    public void start() {
        String[] permissions = PermissionManager.getInstance().getPermissions();
        // A null array and an empty array are treated alike: there is nothing to ask, so the task
        // moves straight on.
        if (permissions == null || permissions.length == 0) {
            goToNextPage();
            return;
        }
        // If no IPermissionService is registered, the task neither requests nor advances, so the
        // chain stops here.
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (permissionService != null) {
            permissionService.requestPermissions(ActivityManager.getInstance().getCurrentActivity(), permissions,
                    new IPermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            GLog.i(TAG, "permission granted");
                            goToNextPage();
                        }

                        @Override
                        public void shouldShowRational(String permission) {
                            GLog.i(TAG, permission + "permission should show rational");
                            goToNextPage();
                        }

                        @Override
                        public void onPermissionReject(String permission) {
                            GLog.i(TAG, "permission reject");
                            goToNextPage();
                        }
                    });
        }
    }

    @Override
    public String taskName() {
        return "启动权限申请";
    }

    /**
     * Shared by every exit of start(); it does nothing when no ITaskDispatchService is registered.
     */
    private void goToNextPage() {
        ITaskDispatchService taskDispatchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (taskDispatchService != null) {
            taskDispatchService.startNextTask();
        }
    }
}
