/*
 * Turns each Getui pass-through message into a system notification; the other callbacks do nothing
 * or only log. onReceiveMessageData makes sure the channel exists, parses the payload as JSON,
 * builds a PendingIntent from its url and posts the notification. The channel is created under the
 * package name as its id, and buildNotification names the same id, so the two places must keep
 * using the same value.
 */
package com.midanor.zhengwuwang.service;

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
import android.support.v4.app.NotificationCompat;

import com.ali.zw.framework.tools.LogUtil;
import com.eldero.android.zhejiang.activity.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GTReceiverService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            // This runs for every message; creating a channel whose id already exists does not add
            // a second one.
            createNotificationChannel();
            String payload = new String(msg.getPayload());

            JSONObject payloadJson = new JSONObject(payload);
            // getString throws JSONException when url is absent, so such a payload is caught below
            // and no notification is shown; a missing title or body falls back to a default
            // instead.
            String url = payloadJson.getString("url");
            String title = payloadJson.optString("title", "标题");
            String body = payloadJson.optString("body", "描述");

            NotificationManager mNotification = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            Notification notification = buildNotification(context, getIntent(context, url), title, body);
            if (mNotification != null) {
                mNotification.notify(getNotificationId(), notification);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        // The log line sits after the try block, so the raw payload is logged even when parsing
        // failed.
        LogUtil.d("收到个推的透传消息： " + new String(msg.getPayload()));
    }


    /**
     * Each message gets a new random id, so a later push is normally shown beside earlier ones
     * instead of replacing one with the same id.
     */
    private int getNotificationId() {
        return new Random().nextInt();
    }

    private PendingIntent getIntent(Context context, String url) {
        PendingIntent intent;
        // An empty url opens the app's own launch activity; any other value is parsed as a Uri and
        // opened with ACTION_VIEW by whatever app handles it.
        if (url.isEmpty()) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            intent = PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent phone_intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            phone_intent.setData(uri);
            intent = PendingIntent.getActivity(context, 0, phone_intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return intent;
    }

    private void createNotificationChannel() {
        NotificationManager mNotification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26 (O); on older versions the builder's channel id is
            // ignored.
            NotificationChannel mChannel = new NotificationChannel(getPackageName(), "默认通知", NotificationManager.IMPORTANCE_DEFAULT);
            if (mNotification != null) {
                mNotification.createNotificationChannel(mChannel);
            }
        }
    }

    private Notification buildNotification(Context context, PendingIntent intent, String title, String content) {
        // Auto-cancel dismisses the notification when it is tapped.
        return new NotificationCompat.Builder(context, getPackageName())
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtil.d("收到命令消息： " + gtCmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

}
