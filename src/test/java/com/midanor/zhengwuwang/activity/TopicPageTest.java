package com.midanor.zhengwuwang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.google.gson.Gson;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.Await;
import cn.com.norronix.Screens;
import server.PortalServer;

/**
 * A topic tile (a service of type 3, its url the topic's page number) opens the older topic page
 * (SpecialDetailsActivity), which lists the topic's booths for the user's region
 * (app_api/selectPageExhibition): the services of its category, then its news.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void forgetRegion() {
        screens.close();
        SharedPreferencesUtil.getSharedPreferences().edit().remove("city_location").commit();
    }

    @Test
    public void aTopicTileShowsTheTopicsBooths() throws Exception {
        SharedPreferencesUtil.putString("city_location", "330100");
        Activity home = screens.open(Activity.class, new Intent());
        GotoUtil.applicationTurnTo(home, new Gson().fromJson("{\"serviceId\":9301,\"serviceName\":\"住房公积金专题\","
                + "\"status\":1,\"level\":1,\"type\":3,\"url\":\"9301\"}", ExhibitionServiceBean.class), "专题");
        SpecialDetailsActivity topic = screens.next(home, SpecialDetailsActivity.class);
        assertEquals("住房公积金专题", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView booths = topic.findViewById(R.id.lv_booths);
        Await.waitFor(() -> booths.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTopicOpenedWithOnlyItsTitleShowsNoContent() throws Exception {
        SpecialDetailsActivity topic = screens.open(SpecialDetailsActivity.class,
                new Intent().putExtra("title", "住房公积金专题"));
        assertEquals("住房公积金专题", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        Await.waitFor(() -> "暂无内容".equals(((TextView) topic.findViewById(R.id.tv_no_content)).getText().toString()));
    }
}
