package com.ali.zw.biz.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ali.zw.biz.homepage.activity.ServiceListActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.jupiter.page.OpenedPages;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import cn.com.norronix.SignedIn;


/**
 * The special-zone list as the router opens it (zwfw://serviceList/local): ServiceRepo fetches the
 * ZONE_ENTRANCE exhibition of the chosen city from the server stand-in (the city's and the
 * province's zones, not another city's), and a zone opens its page with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Test
    public void routeListsTheCitysZonesAndAZoneOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegionUtil.setAppRegionCode("330100");
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://serviceList/local"))).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), opened.getComponent().getClassName());
        Activity zones = Robolectric.buildActivity(ServiceListActivity.class, opened).setup().get();

        RecyclerView list = zones.findViewById(app.getResources().getIdentifier("rv_special_list", "id", app.getPackageName()));
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount()); // the province's zone and Hangzhou's
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder zone = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(zone, 1);
        zone.itemView.performClick();
        Uri page = Uri.parse(OpenedPages.nextUrl(app));
        assertEquals("/h5/zone/hangzhou", page.getPath());
        assertTrue(page.getQueryParameterNames().contains("token"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
