package com.midanor.zjzwfw.feature.notification;

import static org.junit.Assert.assertEquals;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The message centre's "today concern" tab, as the old home's header opens it
 * (NotificationCenterActivity.intentFor(activity, TAB_NEWS)): the portal's news from
 * app_api/user/getInfoList, newest first, each with its origin and day.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayConcernTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<NotificationCenterActivity> screen;

    /** The page goes: its tabs' controllers leave the event bus, which later tests' replies go through. */
    @After
    public void closePage() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void newsOfThePortalNewestFirst() throws Exception {
        screen = Robolectric.buildActivity(NotificationCenterActivity.class,
                NotificationCenterActivity.intentFor(RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_NEWS)).setup();
        NotificationCenterActivity page = screen.get();
        ListView[] list = new ListView[1];
        Await.waitFor(() -> (list[0] = page.findViewById(R.id.lv_today_concern)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 3);

        View first = list[0].getAdapter().getView(0, null, list[0]);
        assertEquals("掌上办事新增公积金提取服务", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("杭州市", ((TextView) first.findViewById(R.id.tv_news_reporter)).getText().toString());
        assertEquals("2026-12-01", ((TextView) first.findViewById(R.id.tv_news_time)).getText().toString());
        View second = list[0].getAdapter().getView(1, null, list[0]);
        assertEquals("浙江省", ((TextView) second.findViewById(R.id.tv_news_reporter)).getText().toString());
    }
}
