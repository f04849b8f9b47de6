package com.midanor.zjzwfw.feature.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The message centre's "today concern" tab, as the old home's header opens it
 * (NotificationCenterActivity.intentFor(activity, TAB_NEWS)): the portal's news from
 * app_api/user/getInfoList, newest first, each with its origin and day. Its announcement tab
 * (TAB_ANNOUNCE): those of the app's region and the regions above it, newest first, each opening
 * its page. The message tab asks a signed-out user to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayConcernTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<NotificationCenterActivity> screen;

    @Before
    public void markRequests() {
        Await.volleyEndLeftovers();
    }

    /**
     * The page goes once its requests have ended (see Await.volleyIdle): its tabs' controllers
     * leave the event bus, which later tests' replies go through.
     */
    @After
    public void closePage() throws InterruptedException {
        Await.volleyIdle();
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

    @Test
    public void announcementsOfTheAppsRegionOpenTheirPage() throws Exception {
        SharedPreferencesUtil.putString("city_location", "330100");
        screen = Robolectric.buildActivity(NotificationCenterActivity.class,
                NotificationCenterActivity.intentFor(RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_ANNOUNCE)).setup();
        NotificationCenterActivity page = screen.get();
        NoScrollViewPager pager = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(com.midanor.dtbase.R.id.container);
        assertEquals(2, pager.getCurrentItem());
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        RecyclerView list = tab.findViewById(com.midanor.dtbase.R.id.rv_content);
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            return list.getChildCount() == 2;
        });
        View first = list.getChildAt(0);
        assertEquals("系统维护通知：12月20日凌晨暂停部分服务", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("浙江省", ((TextView) first.findViewById(R.id.tv_origin)).getText().toString());
        assertEquals("杭州市", ((TextView) list.getChildAt(1).findViewById(R.id.tv_origin)).getText().toString());
        first.findViewById(R.id.cl_root).performClick();
        assertTrue(OpenedPages.nextStarted(page, BridgeActivity.class).getStringExtra("url").endsWith("/h5/announcement/A001"));
    }

    /** A first page of announcements the server refused comes with the user's next pull up. */
    @Test
    public void aRefusedFirstAnnouncementsPageComesWithTheNextPullUp() throws Exception {
        SharedPreferencesUtil.putString("city_location", "330100");
        PortalServer.refuseNext("announcement/selectAnnouncement");
        screen = Robolectric.buildActivity(NotificationCenterActivity.class,
                NotificationCenterActivity.intentFor(RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_ANNOUNCE)).setup();
        NoScrollViewPager pager = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(com.midanor.dtbase.R.id.container);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(com.midanor.dtbase.R.id.rv_content);
        Await.waitFor(() -> ShadowToast.shownToastCount() > 0); // the refusal
        Taps.drag(list, false);
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            return list.getChildCount() == 2;
        });
    }

    /** The message tab needs a sign-in: a signed-out user is sent to sign in and stays on the tab; signed in, the tab opens. */
    @Test
    public void theMessageTabOpensOnceTheUserSignsIn() throws Exception {
        screen = Robolectric.buildActivity(NotificationCenterActivity.class,
                NotificationCenterActivity.intentFor(RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_ANNOUNCE)).setup();
        NotificationCenterActivity page = screen.get();
        View centre = page.getSupportFragmentManager().getFragments().get(0).getView();
        NoScrollViewPager pager = centre.findViewById(com.midanor.dtbase.R.id.container);
        centre.findViewById(R.id.rbtn1).performClick();
        Intent login = OpenedPages.nextStarted(page, LoginActivity.class);
        assertTrue(((RadioButton) centre.findViewById(R.id.rbtn3)).isChecked());
        assertEquals(2, pager.getCurrentItem());

        SignedIn.person();
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(((RadioButton) centre.findViewById(R.id.rbtn1)).isChecked());
        assertEquals(0, pager.getCurrentItem());
    }

    /** Opened on the message tab (the old home's message entry), a signed-out user is sent to sign in. */
    @Test
    public void theMessageTabOpenedSignedOutAsksToSignIn() throws Exception {
        screen = Robolectric.buildActivity(NotificationCenterActivity.class,
                NotificationCenterActivity.intentFor(RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_MESSAGE)).setup();
        OpenedPages.nextStarted(screen.get(), LoginActivity.class);
    }
}
