package com.ali.zw.biz.common.activity;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.zjzwfw.messageCenter.systemMessage.MessageAdapter;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zhengwuwang.utils.PullToRefreshView.PullToRefreshLayoutNews;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;

/**
 * The system prompts as the router opens them signed in (zwfw://personalMessage): the first page of
 * the user's messages, newest first, from the server stand-in, and its paging.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    /** The screen's controller takes every reply of its request code off the bus until destroyed. */
    private org.robolectric.android.controller.ActivityController<SystemMessageActivity> screen;

    @After
    public void signOut() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void theSignedInUsersMessagesAreListed() throws Exception {
        ListView list = open().findViewById(id("lv_no_classification_message"));
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        SystemMessageInfo.DataBeanX.DataBean newest = (SystemMessageInfo.DataBeanX.DataBean) list.getAdapter().getItem(0);
        assertEquals("您的公积金提取申请已受理", newest.getTitle());
        assertEquals("2026-12-12 10:20:00", newest.getCreateTime());
    }

    /**
     * Pulling up asks for the next page (10 a page); an empty one keeps the list and stops further
     * pulls up. Pulling down reloads page 1 in place of the list (not added to it) and tells the time.
     */
    @Test
    public void anEmptyNextPageStopsLoadingAndARefreshReplacesTheList() throws Exception {
        SystemMessageActivity screen = open();
        ListView list = screen.findViewById(id("lv_no_classification_message"));
        PullToRefreshLayoutNews pull = screen.findViewById(id("pull_refresh_layout"));
        waitFor(() -> list.getAdapter() != null);

        assertEquals(-1, pull(pull, list, -60)); // the list follows a pull up
        drag(pull, -400, true); // past the threshold: page 2, which is empty
        waitFor(() -> pull(pull, list, -60) == 0);
        assertEquals(3, list.getAdapter().getCount());

        drag(pull, 400, true);
        assertTrue(((TextView) screen.findViewById(id("tv_time"))).getText().toString().startsWith("最后更新："));
        waitFor(() -> pull(pull, list, 60) > 0); // page 1 came back
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(-1, pull(pull, list, -60)); // and pulling up loads again
    }

    /** A message without a type, shown in a row that held another message, shows its own time. */
    @Test
    public void aMessageWithoutATypeShowsItsOwnTimeInAReusedRow() {
        SystemMessageActivity screen = open();
        ListView list = screen.findViewById(id("lv_no_classification_message"));
        SystemMessageInfo.DataBeanX.DataBean text = new SystemMessageInfo.DataBeanX.DataBean();
        text.setMessageType("text");
        text.setCreateTime("2026-12-12 10:20:00");
        SystemMessageInfo.DataBeanX.DataBean untyped = new SystemMessageInfo.DataBeanX.DataBean();
        untyped.setCreateTime("2026-12-11 09:00:00");
        MessageAdapter adapter = new MessageAdapter(screen, Arrays.asList(text, untyped));

        View row = adapter.getView(0, null, list);
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("2026-12-11 09:00:00", ((TextView) row.findViewById(id("tv_update_time"))).getText().toString());
    }

    private SystemMessageActivity open() {
        SignedIn.account(app, "13900000002");
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://personalMessage"))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * A short pull (under the threshold) up (dy < 0) or down on the list, laid out tall enough for
     * its rows: the sign of dy when the list follows it, 0 when it stays put (no more pages up, or
     * not at the top), the other sign while a load or refresh still runs (the pull is ignored).
     */
    private static int pull(PullToRefreshLayoutNews layout, ListView list, int dy) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 4000);
        list.setTranslationY(-Math.signum(dy));
        drag(layout, dy, false);
        return (int) Math.signum(list.getTranslationY());
    }

    private static void drag(View view, float dy, boolean release) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 800 + dy, 0));
        if (release) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 800 + dy, 0));
        }
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
