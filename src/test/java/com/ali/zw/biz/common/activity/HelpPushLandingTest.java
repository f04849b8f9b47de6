package com.ali.zw.biz.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ali.zw.biz.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A vendor-channel push notification opened (the push SDK starts HelpPushActivity with it): its
 * zwfw:// link is opened, and coming back from that page leads to the main screen; one without a
 * link leads there at once.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPushLandingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedNotificationFollowsItsLinkThenGoesHome() {
        Intent notice = new Intent(app, HelpPushActivity.class).putExtra("title", "办件进度")
                .putExtra("summary", "您的办件已受理").putExtra("url", "zwfw://messageCenter?tabIndex=2");
        ActivityController<HelpPushActivity> landing = Robolectric.buildActivity(HelpPushActivity.class, notice).setup();
        Intent link = shadowOf(landing.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("zwfw://messageCenter?tabIndex=2", link.getDataString());

        landing.pause().resume(); // back from the linked page
        assertEquals(MainActivity.class.getName(), shadowOf(landing.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.get().isFinishing());
    }

    @Test
    public void openedNotificationWithoutALinkGoesHome() {
        Intent notice = new Intent(app, HelpPushActivity.class).putExtra("title", "系统通知")
                .putExtra("summary", "欢迎使用");
        HelpPushActivity landing = Robolectric.buildActivity(HelpPushActivity.class, notice).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }
}
