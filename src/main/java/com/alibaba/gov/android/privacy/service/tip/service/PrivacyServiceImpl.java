/*
 * Implements the privacy service as a single lazily created instance. It launches
 * PrivacyTipActivity, shows the tip dialog through PrivacyTipDialog and stores event listeners.
 * PrivacyServiceImplHelper reads those listeners through the package-private getter to report tip
 * events.
 */
package com.alibaba.gov.android.privacy.service.tip.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.privacy.service.tip.activity.PrivacyTipActivity;
import com.alibaba.gov.android.privacy.service.tip.ui.PrivacyTipDialog;

import java.util.ArrayList;
import java.util.List;

public class PrivacyServiceImpl implements IPrivacyService {
    private List<PrivacyTipEventListener> mPrivacyTipEventListeners = new ArrayList<>();

    @Override
    public void openPrivacyPage() {
        // With no current Activity, the application context is used, and starting an Activity from
        // a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PrivacyTipActivity.class);
            activity.startActivity(intent);
        } else {
            Context context = ApplicationAgent.getApplication().getApplicationContext();
            Intent intent = new Intent(context, PrivacyTipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void showPrivacyTip(FragmentManager fragmentManager, String tag, IPrivacyCallback privacyCallback) {
        // Every call goes to the one shared PrivacyTipDialog instance, whatever fragment manager
        // or tag is passed.
        PrivacyTipDialog.getInstance().show(fragmentManager, tag, privacyCallback);
    }

    @Override
    public void addPrivacyTipEventListener(PrivacyTipEventListener privacyTipEventListener) {
        // Null listeners are ignored. The same listener added twice is kept twice and is told
        // twice of each event. Listeners are never removed.
        if (privacyTipEventListener != null) {
            mPrivacyTipEventListeners.add(privacyTipEventListener);
        }
    }

    /**
     * The holder class idiom makes the JVM build the instance once, when getInstance first touches
     * the holder class.
     */
    public static PrivacyServiceImpl getInstance() {
        return PrivacyServiceImplHolder.sInstance;
    }

    private static class PrivacyServiceImplHolder {
        private static final PrivacyServiceImpl sInstance = new PrivacyServiceImpl();
    }

    private PrivacyServiceImpl() {
    }

    /**
     * Returns the live list itself, so PrivacyServiceImplHelper iterates the same list that
     * addPrivacyTipEventListener appends to.
     */
    List<PrivacyTipEventListener> getPrivacyTipEventListeners() {
        return mPrivacyTipEventListeners;
    }
}
