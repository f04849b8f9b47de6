/*
 * Opens the guide screen from the foreground activity when there is one, otherwise from the
 * application context.
 */
package com.alibaba.gov.android.guide.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.gov.android.api.guide.IGuideService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.guide.activity.GuideActivity;

public class GuideServiceImpl implements IGuideService {
    @Override
    public void openGuidePage() {
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, GuideActivity.class);
            currentActivity.startActivity(intent);
        } else {
            Context context = ApplicationAgent.getApplication().getApplicationContext();
            Intent intent = new Intent(context, GuideActivity.class);
            // Starting an activity from a non-activity context requires a new task flag, because
            // there is no caller task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}
