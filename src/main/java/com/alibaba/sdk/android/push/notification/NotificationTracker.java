/*
 * Records the ids of posted notifications in a static list and cancels them all through the system
 * NotificationManager. The list is created by the private constructor, so getInstance must run
 * once before addNotificationId or cancelAll can use it.
 */
package com.alibaba.sdk.android.push.notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NotificationTracker {

    private static NotificationTracker instance = null;

    private static List<Integer> notificationIds = null;

    private NotificationTracker() {
        notificationIds = new ArrayList<Integer>();
    }

    public static NotificationTracker getInstance() {
        if (instance == null) {
            instance = new NotificationTracker();
        }
        return instance;
    }

    public static void addNotificationId(int notificationId) {
        notificationIds.add(notificationId);
    }

    public static void cancelAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int length = notificationIds.size();
        // Walking from the last index down lets each remove(i) drop the tail without shifting
        // elements still to be visited. With an int argument, remove takes an index, not an
        // Integer value.
        for (int i = length - 1; i >= 0; i--) {
            notificationManager.cancel(notificationIds.get(i));
            notificationIds.remove(i);
        }
    }
}
