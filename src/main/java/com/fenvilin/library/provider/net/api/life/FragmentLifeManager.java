/*
 * Keeps one PacayaRequest per support Fragment and clears its pending subscriptions when that
 * fragment is destroyed. getPacayaRequest creates the request and caches it in a WeakHashMap keyed
 * by fragment, wiring it to the fragment's current activity. Cleanup depends on
 * registerLifeCallBack having been called while the fragment had an activity. That installs the
 * shared fragmentLifecycleCallbacks on the activity's FragmentManager, and onFragmentDestroyed
 * then unregisters it, clears the request's CompositeDisposable and drops the entry. Without
 * registration, entries leave the map only when the fragment is collected, and their subscriptions
 * are not cleared here.
 */
package com.fenvilin.library.provider.net.api.life;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fenvilin.library.provider.exception.Preconditions;

import java.util.WeakHashMap;

public class FragmentLifeManager {

    private static class InstanceHolder {
        private static final FragmentLifeManager INSTANCE = new FragmentLifeManager();
    }

    /**
     * Returns the single instance, which the JVM creates on first access to InstanceHolder without
     * explicit locking.
     */
    public static FragmentLifeManager getInstant() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Weak keys let a collected fragment's entry disappear even if onFragmentDestroyed never ran
     * for it.
     */
    private WeakHashMap<Fragment, PacayaRequest> fragments = null;

    private FragmentLifeManager() {
        fragments = new WeakHashMap<>();
    }

    /**
     * Does nothing when the fragment has no activity, so call it after attachment. The true flag
     * makes the callback fire for nested child fragments as well.
     */
    public void registerLifeCallBack(@NonNull android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
            }
        }
    }

    /**
     * Called from onFragmentDestroyed. It uses the same activity lookup as registration, so it is
     * skipped when the fragment no longer has an activity.
     */
    private void unRegisterLifeCallBack(@NonNull android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
            }
        }
    }


    /**
     * The fragment's activity is read only when the request is first created; if it is null at
     * that moment, null is what setCtidAuthService receives. Later calls return the cached request
     * unchanged.
     */
    public PacayaRequest getPacayaRequest(android.support.v4.app.Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment must not null");
        PacayaRequest request = fragments.get(fragment);
        if (request == null) {
            request = new PacayaRequest();
            request.setCtidAuthService(fragment.getActivity());
            fragments.put(fragment, request);
        }
        return request;
    }

    /**
     * clear disposes the held subscriptions but leaves the CompositeDisposable open for new ones.
     */
    private void closeTask(android.support.v4.app.Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment must not be null");
        // 清除未完成的异步订阅
        if(fragments.containsKey(fragment)) {
            PacayaRequest  request = fragments.get(fragment);
            if(request != null) {
                request.getCompositeDisposable().clear();
            }
        }
    }


    /**
     * One callback object is shared by every registration, so register and unregister must pass
     * this same instance. Only onFragmentDestroyed adds behaviour; the other overrides just
     * forward to super.
     */
    private android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentPreAttached(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @NonNull Context context) {
            super.onFragmentPreAttached(fm, f, context);
        }

        @Override
        public void onFragmentAttached(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @NonNull Context context) {
            super.onFragmentAttached(fm, f, context);
        }

        @Override
        public void onFragmentPreCreated(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentPreCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentCreated(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentActivityCreated(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentViewCreated(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        }

        @Override
        public void onFragmentStarted(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            super.onFragmentStarted(fm, f);

        }

        @Override
        public void onFragmentResumed(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            super.onFragmentResumed(fm, f);
        }

        @Override
        public void onFragmentPaused(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            super.onFragmentPaused(fm, f);
        }

        @Override
        public void onFragmentStopped(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            super.onFragmentStopped(fm, f);
        }

        @Override
        public void onFragmentSaveInstanceState(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f, @NonNull Bundle outState) {
            super.onFragmentSaveInstanceState(fm, f, outState);
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
        }

        @Override
        public void onFragmentDestroyed(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            // Order matters: the request is cleared while its entry is still in the map, and the
            // entry is removed only afterwards; in the reverse order closeTask would find nothing
            // to clear.
            super.onFragmentDestroyed(fm, f);
            unRegisterLifeCallBack(f);
            closeTask(f);
            fragments.remove(f);
        }

        @Override
        public void onFragmentDetached(@NonNull android.support.v4.app.FragmentManager fm, @NonNull android.support.v4.app.Fragment f) {
            super.onFragmentDetached(fm, f);
        }
    };


}
