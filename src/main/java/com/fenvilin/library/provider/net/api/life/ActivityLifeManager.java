/*
 * Keeps one PacayaRequest per Activity and clears its pending subscriptions when that Activity is
 * destroyed. getPacayaRequest creates the request lazily and caches it in a WeakHashMap, so an
 * Activity that is garbage collected drops out without explicit removal. Cleanup runs only once
 * lifecycleCallbacks has been passed to Application.registerActivityLifecycleCallbacks; this class
 * never registers it itself.
 */
package com.fenvilin.library.provider.net.api.life;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvilin.library.provider.exception.Preconditions;

import java.util.WeakHashMap;

public class ActivityLifeManager {

    private static class InstanceHolder {
        private static final ActivityLifeManager INSTANCE = new ActivityLifeManager();
    }

    public static ActivityLifeManager getInstance() {
        return ActivityLifeManager.InstanceHolder.INSTANCE;
    }

    /**
     * Only onActivityDestroyed acts. It clears the request's CompositeDisposable before removing
     * the entry, because after removal the request could no longer be found.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            closeTask(activity);
            activityRequests.remove(activity);
        }

    };

    private WeakHashMap<Activity, PacayaRequest> activityRequests = null;

    private ActivityLifeManager() {
        activityRequests = new WeakHashMap<>();
    }


    /**
     * Repeated calls with the same Activity return the same request, and setCtidAuthService runs
     * only when it is first created.
     */
    public PacayaRequest getPacayaRequest(Activity activity) {
        PacayaRequest request = activityRequests.get(activity);
        if(request == null) {
            request = new PacayaRequest();
            request.setCtidAuthService(activity);
            activityRequests.put(activity, request);
        }
        return request;
    }

    private void closeTask(Activity activity) {
        Preconditions.checkNotNull(activity, "activity must not be null");
        // An Activity that never asked for a request has no entry, so nothing is cleared for it.
        if(activityRequests.containsKey(activity)) {
            PacayaRequest  request = activityRequests.get(activity);
            if(request != null) {
                request.getCompositeDisposable().clear();
            }
        }
    }

}
