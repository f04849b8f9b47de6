/*
 * Reports whether the user currently allows this app to post notifications, using the application
 * context from ApplicationAgent, so no Activity is needed.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.support.v4.app.NotificationManagerCompat;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class NotificationPermissionHelper {
    public static boolean notificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(ApplicationAgent.getApplication());
        return manager.areNotificationsEnabled();
    }
}
