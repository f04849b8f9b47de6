package com.ali.zw.biz.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.homepage.activity.ServiceListActivity;
import com.ali.zw.biz.homepage.activity.ServiceListTesseractActivity;
import com.ali.zw.biz.homepage.holder.SpecialZoneHolder;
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
import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;


/**
 * The special-zone list as the router opens it (zwfw://serviceList/local): ServiceRepo fetches the
 * ZONE_ENTRANCE exhibition of the chosen city from the server stand-in (the city's and the
 * province's zones, not another city's), and a zone opens its page with the user's token, once
 * however often it is tapped; a zone whose page is on another host opens it without the token.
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

        zone.itemView.performClick(); // tapped again, the page gets the token once
        assertEquals(1, Uri.parse(OpenedPages.nextUrl(app)).getQueryParameters("token").size());

        ((SpecialZoneHolder) zone).getMT().setUrl("https://zone.example.org/hangzhou");
        zone.itemView.performClick();
        Uri outside = Uri.parse(OpenedPages.nextUrl(app));
        assertEquals("zone.example.org", outside.getHost());
        assertFalse(outside.getQueryParameterNames().contains("token"));
    }

    /** zwfw://serviceList/ultron: the featured services as the portal's server-driven page 10000 lists them. */
    @Test
    public void ultronRouteShowsThePortalsServicePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://serviceList/ultron"))).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceListTesseractActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ServiceListTesseractActivity.class, opened).setup().get();
        ViewGroup body = page.findViewById(app.getResources().getIdentifier("service_body", "id", app.getPackageName()));
        StringBuilder shown = new StringBuilder();
        Await.waitFor(() -> {
            body.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            body.layout(0, 0, 1080, 1920);
            shown.setLength(0);
            texts(body, shown);
            return shown.indexOf("居民身份证换领") >= 0; // a service of the whole province
        });
        assertEquals("特色服务", ((TextView) page.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
    }

    private static void texts(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
