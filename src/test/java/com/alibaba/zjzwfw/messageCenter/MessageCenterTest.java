package com.alibaba.zjzwfw.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.zjzwfw.messageCenter.announcement.NotificationAnnouncementFragment;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The message centre as the router opens it (zwfw://messageCenter?tabIndex=2 through RouteActivity):
 * the page comes from the message centre module's service, and its announcements tab lists the
 * announcements of the app's region and the regions above it from the server stand-in, newest
 * first (the province's), each with its origin; signed in, its messages tab lists the person's
 * messages (app_api/home/message); signed out, that tab asks for sign-in first.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<NotificationCenterActivity> centre;

    /** The page goes (its message controller leaves the event bus); the person signs out. */
    @After
    public void endApp() {
        if (centre != null) {
            centre.pause().stop().destroy();
        }
        SignedIn.out();
    }

    @Test
    public void signedInTheMessagesTabListsThePersonsMessages() throws Exception {
        SignedIn.person();
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://messageCenter?tabIndex=0"))).setup().get();
        centre = Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(router).getNextStartedActivity()).setup();
        ListView[] inbox = new ListView[1];
        Await.waitFor(() -> (inbox[0] = centre.get().findViewById(R.id.lv_no_classification_message)) != null
                && inbox[0].getAdapter() != null && inbox[0].getAdapter().getCount() == 3);
        View row = inbox[0].getAdapter().getView(1, null, inbox[0]);
        assertEquals("社保卡换发进度提醒", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void signedOutTheMessagesTabAsksForSignInFirst() throws Exception {
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://messageCenter?tabIndex=0"))).setup().get();
        centre = Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(router).getNextStartedActivity()).setup();
        Intent login = shadowOf(centre.get()).getNextStartedActivity();
        assertTrue(login != null && login.filterEquals(LoginActivity.intentFor(centre.get())));
    }

    @Test
    public void routerOpensTheAnnouncementsTab() throws Exception {
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://messageCenter?tabIndex=2"))).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(NotificationCenterActivity.class.getName(), started.getComponent().getClassName());

        NotificationCenterActivity page = Robolectric.buildActivity(NotificationCenterActivity.class, started).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        Await.waitFor(() -> {
            list[0] = announcements(page.getSupportFragmentManager().getFragments());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        RecyclerView.Adapter adapter = list[0].getAdapter();
        RecyclerView.ViewHolder first = adapter.createViewHolder(list[0], adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals("系统维护通知：12月20日凌晨暂停部分服务", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("浙江省", ((TextView) first.itemView.findViewById(R.id.tv_origin)).getText().toString());
    }

    /** A first page the server refused comes with the user's next pull up, which load more offers. */
    @Test
    public void aRefusedFirstPageComesWithTheNextPullUp() throws Exception {
        PortalServer.refuseNext("announcement/selectAnnouncement");
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://messageCenter?tabIndex=2"))).setup().get();
        centre = Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(router).getNextStartedActivity()).setup();
        RecyclerView[] list = new RecyclerView[1];
        Await.waitFor(() -> (list[0] = announcements(centre.get().getSupportFragmentManager().getFragments())) != null
                && "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        Taps.drag(list[0], false);
        Await.waitFor(() -> list[0].getAdapter().getItemCount() > 0);
    }

    private static RecyclerView announcements(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof NotificationAnnouncementFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_content);
            }
            RecyclerView inner = announcements(f.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
