/*
 * Turns incoming push messages and notifications into system notifications on a channel named
 * after the package, and logs each push callback. onMessage and onNotification follow the same
 * steps: make sure the channel exists, build the tap action with getIntent, build the notification
 * with buildNotification, and post it under an id from getNotificationId. A tap opens the app's
 * launcher activity, or a VIEW intent for the url in the extras, with http(s) urls wrapped into a
 * zwfw webview link. A notification received while the app is in front is opened at once when it
 * carries a url.
 */
package com.ali.zw.biz.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.midanor.zhengwuwang.promote.PromoteTrackUtils;
import com.eldero.android.zhejiang.activity.R;

import java.util.Map;
import java.util.Random;

public class MyMessageReceiver extends MessageReceiver {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // The superclass runs first. Any failure while building or posting below is caught and
        // only printed, so the log line still runs.
        super.onMessage(context, cPushMessage);
        try {
            createNotificationChannel(context);
            NotificationManager manager  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Plain messages carry no extras, so a tap opens the launcher activity and the id is
            // random, which lets each message show as its own notification instead of replacing
            // the last one.
            Notification notification = buildNotification(context, getIntent(context, null), cPushMessage.getTitle(), cPushMessage.getContent());
            if (manager != null) {
                manager.notify(getNotificationId(null), notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("TAG_MESSAGE_RECEIVER", "onMessage");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
        try {
            createNotificationChannel(context);
            // A null extraMap makes this throw, and the catch then skips posting. A missing url
            // key gives null, which getIntent treats as no url.
            String url = extraMap.get("url");
            NotificationManager manager  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = buildNotification(context, getIntent(context, url), title, summary);
            if (manager != null) {
                // The id comes from the push extras, so a later push with the same id replaces the
                // earlier notification instead of adding another.
                manager.notify(getNotificationId(extraMap), notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG_MESSAGE_RECEIVER","onNotification");
    }

    /**
     * Channels exist only from Android O. The id is the package name, which buildNotification also
     * passes, so the two must stay the same. Creating a channel again with an existing id does not
     * add a second one.
     */
    private void createNotificationChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(),
                    "默认通知",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Auto-cancel removes the notification when it is tapped, and only-alert-once keeps updates
     * under the same id from sounding again.
     */
    private Notification buildNotification(Context context, PendingIntent intent, String title, String summary) {
        return new NotificationCompat.Builder(context, context.getPackageName())
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * A null or empty url gives a PendingIntent for the app's launch activity. Otherwise the url's
     * _atid, _aaid and _channel query values, each null when absent, go to promotion tracking. Any
     * error there is only printed, so the tap action is still built.
     */
    private PendingIntent getIntent(Context context, String url) {
        PendingIntent pendingIntent = null;
        if (url == null || url.isEmpty()) {
            //通过PackageManager获取启动Activity的Intent
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
            pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    String atid = uri.getQueryParameter("_atid");
                    String aaid = uri.getQueryParameter("_aaid");
                    String channel = uri.getQueryParameter("_channel");
                    PromoteTrackUtils.setPromoteGlobalProperty(atid, aaid, channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            //判断url协议是否是http、https
            if (url.startsWith("http") || url.startsWith("https")) {
                urlIntent.putExtra("originUrl", url);
                url = "zwfw://webview?h5Url=" + url;
            }
            urlIntent.setData(Uri.parse(url));
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent is
            // reused and takes these extras.
            pendingIntent = PendingIntent.getActivity(context, 0, urlIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * A null map gives a random id. A missing or non-numeric _ALIYUN_NOTIFICATION_ID_ value makes
     * Integer.valueOf throw; the error is logged and a random id is used instead.
     */
    private int getNotificationId(Map<String, String> notifyExtraMap) {
        try {
            return notifyExtraMap == null ?
                    new Random().nextInt() :
                    Integer.valueOf(notifyExtraMap.get("_ALIYUN_NOTIFICATION_ID_"));
        } catch (Exception e) {
            Log.e(MyMessageReceiver.class.getName(),e.getLocalizedMessage());
        }
        return new Random().nextInt();
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
        Log.d("TAG_MESSAGE_RECEIVER","onNotificationOpened");
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);

        Log.i("TAG_MESSAGE_RECEIVER", "onNotificationClickedWithNoAction");
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
        Log.i("TAG_MESSAGE_RECEIVER", "onNotificationRemoved");
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
        Log.i("TAG_MESSAGE_RECEIVER", "onNotificationReceivedInApp");
        // With no url there is nothing to open, so only the handling in super runs.
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }
        Intent intent = new Intent();
        // The receiver's context is not an activity, so NEW_TASK is needed to start an activity
        // from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(openUrl);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
