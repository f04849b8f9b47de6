/*
 * Process-wide singleton that keeps a list of activities, updated only through these callbacks,
 * and can report whether any remain or finish them all.
 */
package com.alipay.face.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 核身Activity的生命周期
 */
public class ZimActivityLifeCircle {
    private static ZimActivityLifeCircle mInstance = new ZimActivityLifeCircle();

    private ZimActivityLifeCircle() {

    }

    public static ZimActivityLifeCircle getInstance() {
        return mInstance;
    }

    private List<Activity> actList = new ArrayList<Activity>();

    /**
     * Adds without checking, so two calls for one activity leave a duplicate entry.
     */
    public void onActivityCreated(Activity activity) {
        actList.add(activity);
    }

    public void onActivityResumed(Activity activity){
        if (!actList.contains(activity)){
            actList.add(activity);
        }

    }

    /**
     * remove drops only the first match, so a duplicate from onActivityCreated stays listed.
     */
    public void onActivityDestroyed(Activity activity) {
        if (actList.contains(activity)) {
            actList.remove(activity);
        }
    }

    public boolean hasVerifyActivity() {
        return actList.size() > 0;
    }

    /**
     * Entries stay in the list here; they leave only through onActivityDestroyed.
     */
    public void finishActivity() {
        if (actList.size() > 0) {
            for (Activity activity : actList) {
                activity.finish();
            }
        }
    }
}
