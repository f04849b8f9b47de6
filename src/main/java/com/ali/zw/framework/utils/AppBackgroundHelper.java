package com.ali.zw.framework.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app goes to the background (its last started activity stops) and comes back to
 * the foreground (an activity starts again while none was started).
 */
public class AppBackgroundHelper implements Application.ActivityLifecycleCallbacks {

    public interface StateChangeListener {
        void onForeground();

        void onBackground();
    }

    private int mStartedCount;
    private boolean mInBackground;
    private StateChangeListener mListener;

    public void register(Application application, StateChangeListener listener) {
        mListener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        mListener = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        if (mInBackground) {
            mInBackground = false;
            if (mListener != null) {
                mListener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        if (mStartedCount <= 0 && !activity.isChangingConfigurations()) {
            mStartedCount = 0;
            mInBackground = true;
            if (mListener != null) {
                mListener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
