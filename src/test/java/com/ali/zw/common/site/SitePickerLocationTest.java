package com.ali.zw.common.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.common.site.manager.SiteInfoSharedPreferences;
import com.ali.zw.common.tesseract.common.CommonTesseractActivity;
import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The region picker of a server-driven page (zwfw://locationSelect after zwfw://tesseract): with the
 * location permission it locates the device; a position with no address in the province (no
 * geocoder here) is offered the province itself, the switch looks it up on the server and hands it
 * to the page, and the pick is offered again among the recent sites, where a tap picks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SitePickerLocationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        cn.com.norronix.Located.reset();
        SiteInfoSharedPreferences.getInstance().clearSiteInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    private static <T extends Activity> T route(String link, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void deviceOutsideTheProvinceIsOfferedTheProvinceAndThePickComesBackAmongRecentSites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        cn.com.norronix.Located.fix(31.23, 121.47, "上海市", "上海市", "黄浦区", "310101");
        SiteInfoSharedPreferences.getInstance().clearSiteInfo();

        Activity page = route("zwfw://tesseract?sceneCode=10000&siteId=330100", CommonTesseractActivity.class);
        RecyclerView list = page.findViewById(com.ali.zw.router.R.id.tesseract_recycler_view);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        SiteInfoActivity picker = route("zwfw://locationSelect", SiteInfoActivity.class);
        TextView offer = picker.findViewById(com.ali.zw.router.R.id.tv_desc);
        Await.waitFor(() -> offer.getText().toString().contains("不在浙江省") && offer.getText().toString().contains("浙江省本级"));
        picker.findViewById(com.ali.zw.router.R.id.btn_right).performClick();
        Await.waitFor(picker::isFinishing);
        assertTrue(SiteInfoSharedPreferences.getInstance().getSiteInfo().stream().anyMatch(path -> "浙江省本级".equals(path.get(0).name)
                && "339900".equals(path.get(path.size() - 1).code)));

        SiteInfoActivity again = route("zwfw://locationSelect", SiteInfoActivity.class);
        ViewGroup recent = again.findViewById(com.ali.zw.router.R.id.scroll_view_history_site_container);
        assertEquals("the pick is the one recent site", 1, recent.getChildCount());
        assertTrue(recent.getChildAt(0).performClick());
        assertTrue(again.isFinishing());
    }
}
