/*
 * Tracks the activity the user is in and tells registered process listeners when the app moves
 * between foreground and background. None of this works until registerActivityLifecycleCallbacks
 * is called with the application. After that, the current activity is updated on each create and
 * resume. A counter of started activities fires foreground when it rises from zero and background
 * when it drops back to zero. Newly created activities also get their status bar colored from the
 * statusBarColor entry of the globalConfig setting.
 */
package com.alibaba.gov.android.foundation.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.StatusBarUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public class ActivityManager {
    private static final String TAG = "ActivityManager";
    /**
     * Held softly so the manager never keeps a finished activity alive. The referent can be
     * cleared, which is why getCurrentActivity may return null.
     */
    private SoftReference<Activity> sActivitySoftReference;

    private ActivityManager() {
    }

    private static class ActivityManagerHolder {
        private static final ActivityManager sActivityManager = new ActivityManager();
    }

    /**
     * get singleton instance
     */
    public static ActivityManager getInstance() {
        return ActivityManagerHolder.sActivityManager;
    }

    /**
     * get current user front-desk activity
     */
    @Nullable
    public Activity getCurrentActivity() {
        return null != sActivitySoftReference ? sActivitySoftReference.get() : null;
    }

    /**
     * set current user front-desk activity
     */
    private void setCurrentActivity(Activity activity) {
        sActivitySoftReference = new SoftReference<>(activity);
    }

    public void registerActivityLifecycleCallbacks(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Number of activities between started and stopped. Starting A then B gives 1 then
                // 2; stopping both brings it back to 0, and background fires only on the last
                // stop.
                int count=0;
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    setCurrentActivity(activity);
                    updateStatusBarColor(activity);
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // Only the rise from zero started activities counts as entering the
                    // foreground, so switching between activities inside the app does not fire it.
                    if(count==0){
                        List<ProcessLifecycleManager.ProcessLifecycle> processLifecycles=ProcessLifecycleManager.getInstance().getProcessLifecycles();
                        for (ProcessLifecycleManager.ProcessLifecycle processLifecycle:processLifecycles){
                            processLifecycle.foreground();
                        }

                    }
                    count++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Set again on resume, so returning to an earlier activity makes it current,
                    // not only newly created ones.
                    setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    count--;
                    if(count==0){
                        List<ProcessLifecycleManager.ProcessLifecycle> processLifecycles=ProcessLifecycleManager.getInstance().getProcessLifecycles();
                        for (ProcessLifecycleManager.ProcessLifecycle processLifecycle:processLifecycles){
                            processLifecycle.background();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
    }

    private void updateStatusBarColor(Activity activity) {
        try {
            JSONObject jsonObject = AppConfig.getJSONObjectConfig("globalConfig");
            if (jsonObject != null) {
                String statusBarColor = jsonObject.getString("statusBarColor");
                // A missing config or empty color leaves the status bar unchanged. Errors from
                // reading the config or applying the color are logged, not thrown.
                if (!TextUtils.isEmpty(statusBarColor)) {
                    StatusBarUtil.setStatusBarColor(activity, statusBarColor);
                }
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }
}
