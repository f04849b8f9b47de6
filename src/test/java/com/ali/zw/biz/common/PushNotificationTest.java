package com.ali.zw.biz.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import cn.com.norronix.SignedIn;

/**
 * The push SDK's broadcasts reach the app's receiver (MyMessageReceiver, from the manifest): a
 * notification with a zwfw:// link is shown to open that link, one with a web address to open it
 * in the app's page (zwfw://webview), and a message opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushedNotificationsOpenTheirLinks() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra("title", "办件进度").putExtra("summary", "您的申请已受理")
                .putExtra("url", "zwfw://personalMessage").putExtra("_ALIYUN_NOTIFICATION_ID_", "11"));
        push(new Intent(MessageReceiver.ACTION_NOTIFICATION).putExtra("title", "通知").putExtra("summary", "新政策")
                .putExtra("url", "https://portal.example/news/1").putExtra("_ALIYUN_NOTIFICATION_ID_", "12"));
        push(new Intent(MessageReceiver.ACTION_MESSAGE).putExtra("messageId", "m1").putExtra("title", "系统消息")
                .putExtra("content", "欢迎使用"));

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(3, shown.size());
        assertEquals("zwfw://personalMessage", opens(titled(shown, "办件进度")).getDataString());
        assertEquals("zwfw://webview?h5Url=https://portal.example/news/1", opens(titled(shown, "通知")).getDataString());
        Notification message = titled(shown, "系统消息");
        assertEquals("欢迎使用", shadowOf(message).getContentText().toString());
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                opens(message).getComponent());
    }

    /** The notification of that title (the manager keeps them by id, in no set order). */
    private static Notification titled(List<Notification> shown, String title) {
        for (Notification n : shown) {
            if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    private void push(Intent broadcast) {
        app.sendBroadcast(broadcast.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
