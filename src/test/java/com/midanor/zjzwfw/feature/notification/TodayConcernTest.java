package com.midanor.zjzwfw.feature.notification;

import static org.junit.Assert.assertEquals;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The message centre's "today concern" tab, as the old home's header opens it
 * (NotificationCenterActivity.intentFor(activity, TAB_NEWS)): the news of the chosen site's region
 * and the regions above it from app_api/user/getInfoList, newest first, each with its origin.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayConcernTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The site the city page stores ("1": none chosen). */
    @After
    public void noSite() {
        SharedPreferencesUtil.putString("isvwebis", "1");
    }

    @Test
    public void newsOfTheSiteAndTheProvinceNewestFirst() throws Exception {
        SharedPreferencesUtil.putString("isvwebis", "330200");
        NotificationCenterActivity page = Robolectric.buildActivity(NotificationCenterActivity.class,
                NotificationCenterActivity.intentFor(RuntimeEnvironment.getApplication(), NotificationCenterFragment.TAB_NEWS)).setup().get();
        ListView[] list = new ListView[1];
        Await.waitFor(() -> (list[0] = page.findViewById(R.id.lv_today_concern)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 2);

        View first = list[0].getAdapter().getView(0, null, list[0]);
        assertEquals("全省社保卡换发进入第二阶段", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("浙江省", ((TextView) first.findViewById(R.id.tv_news_reporter)).getText().toString());
        assertEquals("2026-11-20", ((TextView) first.findViewById(R.id.tv_news_time)).getText().toString());
        View second = list[0].getAdapter().getView(1, null, list[0]);
        assertEquals("宁波市", ((TextView) second.findViewById(R.id.tv_news_reporter)).getText().toString());
    }
}
