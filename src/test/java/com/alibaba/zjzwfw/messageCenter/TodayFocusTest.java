package com.alibaba.zjzwfw.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.messageCenter.todayFocus.TodayConcernFragment;
import com.alibaba.zjzwfw.messageCenter.todayFocus.TodayFocusActivity;
import com.android.volley.NoConnectionError;
import com.eldero.android.zhejiang.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import cn.com.norronix.Screens;
import server.PortalServer;

/**
 * Today's focus as the app's links open it (zwfw://todayFocus through GotoUtil): the news of the
 * server stand-in, newest first, each with its region; a turned screen keeps one list.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayFocusTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private final Screens screens = new Screens();

    @After
    public void endApp() {
        screens.close();
        Await.volleyEndLeftovers(); // the failed refresh's requests would hold later ones to the same address
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void linkOpensTheNewsNewestFirst() throws Exception {
        Activity from = screens.open(Activity.class, null);
        assertTrue(GotoUtil.interceptUrl(from, "zwfw://todayFocus", "今日关注"));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TodayFocusActivity.class.getName(), started.getComponent().getClassName());

        TodayFocusActivity page = screens.open(TodayFocusActivity.class, started);
        ListView list = page.findViewById(R.id.lv_today_concern);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("掌上办事新增公积金提取服务", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("杭州市", ((TextView) first.findViewById(R.id.tv_news_reporter)).getText().toString());
    }

    @Test
    public void aRefreshThatFailedCanBePulledAgain() throws Exception {
        TodayFocusActivity page = screens.open(TodayFocusActivity.class, null);
        ListView list = page.findViewById(R.id.lv_today_concern);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        SmartRefreshLayout refresh = page.findViewById(R.id.pull_refresh_layout);
        assertTrue(refresh.autoRefresh());
        VolleyRequestUtil.queue().cancelAll(request -> { // the network went away
            request.deliverError(new NoConnectionError());
            return true;
        });
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void aRefreshTheServerRefusedEnds() throws Exception {
        TodayFocusActivity page = screens.open(TodayFocusActivity.class, null);
        ListView list = page.findViewById(R.id.lv_today_concern);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        SmartRefreshLayout refresh = page.findViewById(R.id.pull_refresh_layout);
        PortalServer.refuseNext("app_api/user/getInfoList");
        assertTrue(refresh.autoRefresh());
        Await.waitFor(() -> ((View) refresh.getRefreshHeader()).getVisibility() == View.GONE); // its spinner ends
    }

    @Test
    public void aTurnedScreenKeepsOneList() throws Exception {
        ActivityController<TodayFocusActivity> page = Robolectric.buildActivity(TodayFocusActivity.class).setup().recreate();
        long lists = page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TodayConcernFragment).count();
        page.pause().stop().destroy();
        assertEquals(1, lists);
    }
}
