/*
 * Receives push SDK callbacks and turns each transparent message into a system notification.
 * onReceiveMessageData parses the payload as JSON, makes sure the notification channel exists,
 * builds a tap intent with getIntent and a notification with buildNotification, and posts it under
 * a random id. The channel and the builder share one id, the package name, so notifications land
 * in the channel created here. Command results are only logged, and the other callbacks do
 * nothing.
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

/**
 * 推送服务
 */
public class GTReceiverService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    /**
     * 接收推送id方法
     *
     * @param context 上下文
     * @param clientId 设备上传个推服务端的id(cid)
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {

    }

    /**
     * 收到数据消息
     *
     * @param context 上下文
     * @param gtTransmitMessage payload中的数据
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        try {
            // Called for every message. Creating a channel again with an existing id does not add
            // a second channel, and releases before O need no channel.
            createNotificationChannel();
            String payload = new String(gtTransmitMessage.getPayload());
            JSONObject jsonObject = new JSONObject(payload);
            // getString throws JSONException when url is absent, which is caught and skips the
            // notification; title and body fall back to default texts instead.
            String url = jsonObject.getString("url");
            String title = jsonObject.optString("title", "标题");
            String body = jsonObject.optString("body", "描述");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = getIntent(context, url);
            Notification notification = buildNotification(context, pendingIntent, title, body);
            if (notificationManager != null) {
                notificationManager.notify(getNotificationId(), notification);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the raw payload is logged even when no notification was
        // posted.
        LogUtil.d("收到个推的透传消息： " + new String(gtTransmitMessage.getPayload()));
    }

    /**
     * A new random id for each message, so a new notification normally appears beside earlier ones
     * instead of replacing them.
     */
    private int getNotificationId() {
        Random random = new Random();
        return random.nextInt();
    }

    /**
     * An empty url opens the app's launch activity; any other url is opened with ACTION_VIEW by
     * whatever app handles it. Both branches use request code 0 with FLAG_UPDATE_CURRENT, and
     * pending intents whose data differs stay distinct.
     */
    private PendingIntent getIntent(Context context, String url) {
        PendingIntent pendingIntent;
        if (url.isEmpty()) { // 未指定url则跳转主页
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    private void createNotificationChannel() {
        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), "默认通知", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Auto-cancel removes the notification when it is tapped, and only-alert-once keeps later
     * updates to it silent.
     */
    private Notification buildNotification(Context context, PendingIntent pendingIntent, String title, String text) {
        return new NotificationCompat.Builder(context, getPackageName())
                .setSmallIcon(R.drawable.push_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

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
