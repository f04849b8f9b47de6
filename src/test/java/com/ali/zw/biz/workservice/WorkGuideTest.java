package com.ali.zw.biz.workservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.workservice.activity.WorkFilterActivity;
import com.ali.zw.biz.workservice.activity.WorkFilterByHotSpotActivity;
import com.ali.zw.biz.workservice.activity.WorkGuideActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.jupiter.page.OpenedPages;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

/**
 * The work guide as the program reaches it (zwfw://workGuidePage through RouteActivity, then the
 * list header's hot-spot and topic entries), against the server stand-in's work-guide endpoints
 * for the chosen city (Hangzhou): the recommended lists, a hot spot's guides and a topic's works,
 * each opening its guide page in the H5 container.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkGuideTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RegionUtil.setAppRegionCode("330100");
    }

    @Test
    public void routeOpensTheLegalPageAndAWorkOpensItsGuide() throws Exception {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://workGuidePage?userType=LegalPerson"));
        Robolectric.buildActivity(RouteActivity.class, route).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkGuideActivity.class.getName(), opened.getComponent().getClassName());
        WorkGuideActivity guide = Robolectric.buildActivity(WorkGuideActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = guide.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id("container"));
        assertEquals(1, pages.getCurrentItem());

        RecyclerView list = pages.getChildAt(0).findViewById(id("recyclerView_content"));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // the header, then the legal person's services of the city and the province: S012 S013 S014
        assertEquals(4, list.getAdapter().getItemCount());
        click(list, 1, "cl_content");
        assertTrue(OpenedPages.nextUrl(app).contains("/h5/guide/?qlInnerCode=S012"));

        click(list, 0, "iv_hotspot");
        assertEquals(WorkFilterByHotSpotActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(list, 0, "iv_topic");
        Intent topics = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkFilterActivity.class.getName(), topics.getComponent().getClassName());
    }

    @Test
    public void hotSpotShowsItsDirectoriesOfTheCitysGuides() throws Exception {
        WorkFilterByHotSpotActivity spots = Robolectric.buildActivity(WorkFilterByHotSpotActivity.class,
                WorkFilterByHotSpotActivity.intentFor(app)).setup().get();
        RecyclerView list = spots.findViewById(id("rv_content"));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // the personal hot spots
        click(list, 0, "cl_root");
        shadowOf(Looper.getMainLooper()).idle();

        View spot = spots.getSupportFragmentManager().findFragmentById(id("fl_container")).getView();
        TextView title = spot.findViewById(id("tv_title"));
        RecyclerView dirs = spot.findViewById(id("rv_content"));
        waitFor(() -> dirs.getAdapter().getItemCount() > 0);
        assertEquals("我要结婚", title.getText().toString());
        assertEquals(2, dirs.getAdapter().getItemCount());
        RecyclerView marriage = holder(dirs, 0).itemView.findViewById(id("rv_content"));
        click(marriage, 0, "cl_root");
        assertTrue(OpenedPages.nextUrl(app).contains("qlInnerCode=S008"));
    }

    @Test
    public void aDirectorysMoreListsItsWorksOnAPageOfTheirOwn() throws Exception {
        WorkFilterByHotSpotActivity spots = Robolectric.buildActivity(WorkFilterByHotSpotActivity.class,
                WorkFilterByHotSpotActivity.intentFor(app)).setup().get();
        WorkCategoryBean.Event work = new WorkCategoryBean.Event();
        work.setName("结婚登记");
        work.setEventType("2");
        work.setWorkUrl(server.PortalServer.baseUrl() + "/h5/guide/?qlInnerCode=S008");
        spots.onShowMore("婚姻登记", Collections.singletonList(work));
        shadowOf(Looper.getMainLooper()).idle();

        View more = spots.getSupportFragmentManager().findFragmentById(id("fl_container")).getView();
        assertEquals("婚姻登记", ((TextView) more.findViewById(id("tv_title"))).getText().toString());
        RecyclerView works = more.findViewById(id("rv_content"));
        waitFor(() -> works.findViewHolderForAdapterPosition(0) != null);
        Taps.onScreen(works.findViewHolderForAdapterPosition(0).itemView.findViewById(id("cl_root")));
        assertTrue(OpenedPages.nextUrl(app).contains("qlInnerCode=S008"));
    }

    @Test
    public void topicListLeadsToItsWorksAndAWorksGuideLink() throws Exception {
        Activity filter = Robolectric.buildActivity(WorkFilterActivity.class,
                WorkFilterActivity.intentFor(app, true, WorkFilterActivity.FILTER_BY_TOPIC)).setup().get();
        RecyclerView topics = filter.findViewById(id("rv_content"));
        waitFor(() -> topics.getAdapter().getItemCount() > 0);
        click(topics, 4, "cl_root"); // 住房公积金
        Intent select = shadowOf(app).getNextStartedActivity();
        assertEquals("ZF", select.getStringExtra("topicId"));

        Activity result = Robolectric.buildActivity(WorkFilterActivity.class, select).setup().get();
        RecyclerView works = result.findViewById(id("recycler_view_content"));
        waitFor(() -> works.getAdapter().getItemCount() > 0);
        assertEquals(1, works.getAdapter().getItemCount()); // Hangzhou's 住房公积金提取
        click(works, 0, "cl_root");
        assertTrue(OpenedPages.nextUrl(app).contains("qlInnerCode=S009"));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h;
    }

    private void click(RecyclerView list, int position, String view) {
        holder(list, position).itemView.findViewById(id(view)).performClick();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
