package com.midanor.zhengwuwang.reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.midanor.zhengwuwang.activity.SpecialDetailsActivity;
import com.midanor.zhengwuwang.activity.ZwfwAppIdActivity;
import com.midanor.zhengwuwang.activity.ZwfwExhibitionIdActivity;
import com.midanor.zhengwuwang.fragment.MainAppFragment;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyMessageReciever extends MessageReceiver {


    private static final int NOTIFICATION_ID_1 = 1;
    /**
     * Holds the badge total; it is public and static, so other code can read or reset it, while
     * this class only increments it.
     */
    public static int badgeCount = 0;
    private NotificationManager myManager = null;
    private Notification myNotification;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
                // The marker field is static on the fragment, so the receiver reaches it without
                // holding a fragment instance.
                MainAppFragment.newMessageIcon.setVisibility(View.VISIBLE);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
        String appID = extraMap.get("type");
        String exhibitionID = extraMap.get("url");
        MainAppFragment.newMessageIcon.setVisibility(View.VISIBLE);
        // Each notification adds one, so three pushes set the launcher badge to 3 unless other
        // code resets the counter.
        badgeCount++;
        ShortcutBadger.applyCount(context, badgeCount);

    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extra) {
        super.onNotificationOpened(context, title, summary, extra);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra) {
        super.onNotificationClickedWithNoAction(context, title, summary, extra);
        Log.i("AAAAAMsgNotification", "onNotificationClickedWithNoAction");
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity,
                                               String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);

        Log.i("AAAAAMsgNotification", "onNotificationReceivedInApp");
        // Without a URL there is nothing to route, so the method stops before logging or parsing;
        // String.valueOf below logs a null title or summary as "null".
        if (openUrl == null) {
            return;
        }
        Log.d("AAAAAmessage_title", String.valueOf(title));
        Log.d("AAAAAmessage_summary", String.valueOf(summary));
        Log.d("AAAAAmessageopenUrl", openUrl);

        if (openUrl.contains("zwfw://app?appid")) {
            Intent intent = new Intent(context, ZwfwAppIdActivity.class);
            // The receiver's context is not an Activity, and starting an activity from such a
            // context without FLAG_ACTIVITY_NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(openUrl);
            intent.setData(uri);

            context.startActivity(intent);
        } else if (openUrl.contains("zwfw://exhibition?exhibitionid")) {
            Intent intent = new Intent(context, ZwfwExhibitionIdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(openUrl);
            intent.setData(uri);
            context.startActivity(intent);
        } else if (openUrl.contains("zwfw://pageexhibition?pageexhibitionid")) {
            Intent intent = new Intent(context, SpecialDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(openUrl);
            intent.setData(uri);
            context.startActivity(intent);
        } else if (openUrl.startsWith("zwfw://userCenter")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(openUrl);
            intent.setData(uri);
            context.startActivity(intent);
        } else if (openUrl.startsWith("zwfw://personalMessage")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(openUrl);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
}
