// Stand-in for the Alipay push SDK's NotifierDataHelper (closed SDK, not served by any registry): shows a push
// message as a notification whose tap sends the given broadcast action to the app.
package com.alipay.pushsdk.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.data.NotifierInfo;

import org.json.JSONObject;

public class NotifierDataHelper {
    private final Context context;

    public NotifierDataHelper(Context context) {
        this.context = context;
    }

    public static NotifierInfo createNotifierInfo(JSONObject obj) {
        return new NotifierInfo(obj.optString("title"), obj.optString("content"));
    }

    public void showNotification(NotifierInfo info, String action) {
        Intent tap = new Intent(action).setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(info.getTitle())
                .setContentText(info.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(info.getTitle().hashCode(), notification);
    }
}
