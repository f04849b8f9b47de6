package com.midanor.zhengwuwang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.google.gson.Gson;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * A topic tile (a service of type 3, its url the topic's page number) opens the older topic page
 * (SpecialDetailsActivity), which lists the topic's booths for the user's region
 * (app_api/selectPageExhibition): the services of its category, then its news.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    /** The screens this test built: destroyed after it, so their controllers leave the event bus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void forgetRegion() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        SharedPreferencesUtil.getSharedPreferences().edit().remove("city_location").commit();
    }

    @Test
    public void aTopicTileShowsTheTopicsBooths() throws Exception {
        SharedPreferencesUtil.putString("city_location", "330100");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(home, new Gson().fromJson("{\"serviceId\":9301,\"serviceName\":\"住房公积金专题\","
                + "\"status\":1,\"level\":1,\"type\":3,\"url\":\"9301\"}", ExhibitionServiceBean.class), "专题");
        SpecialDetailsActivity topic = open(SpecialDetailsActivity.class, OpenedPages.nextStarted(home, SpecialDetailsActivity.class));
        assertEquals("住房公积金专题", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView booths = topic.findViewById(R.id.lv_booths);
        Await.waitFor(() -> booths.getAdapter().getItemCount() == 2);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }
}
