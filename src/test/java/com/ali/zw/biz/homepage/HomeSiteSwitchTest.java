package com.ali.zw.biz.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The home tab's site switch: the home page's site card (a switchSite event) opens the region picker
 * for the home tab's site proxy (HomeFragmentSiteProxy, the province's cities and districts from
 * city/listChildren); a district picked there becomes the app's site, and back on the main screen
 * the home tab reloads its page for it; a city without districts (浙江省本级) is picked as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSiteSwitchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private ActivityController<SiteInfoActivity> picker;
    private String region;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void markTheRequestsOfEarlierTests() {
        Await.volleyEndLeftovers();
    }

    @After
    public void endApp() throws Exception {
        Await.volleyIdle();
        if (picker != null) {
            picker.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        RegionUtil.setAppRegionCode(region);
        SignedIn.out(); // the app's user manager goes with the app
    }

    /** Opens the main screen on the province's site and taps the home page's site card; gives the picker's lists. */
    private ViewGroup pickerFromTheHomePage() throws Exception {
        region = RegionUtil.getAppRegionCode();
        RegionUtil.setAppRegionCode("339900");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        View home = main.get().findViewById(R.id.viewPager);
        AtomicReference<View> card = new AtomicReference<>();
        Await.waitFor(() -> {
            card.set(row(home, "切换站点"));
            return card.get() != null && ((View) card.get().getParent()).hasOnClickListeners();
        });
        Await.waitFor(() -> row(home, "居民身份证换领") != null);
        assertNull("the province's page", row(home, "失业保险金申领"));
        assertTrue(((View) card.get().getParent()).performClick());

        Intent pick = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(SiteInfoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(HomeFragmentSiteProxy.SITE_PROXY_ID, pick.getStringExtra("proxy_id"));
        picker = Robolectric.buildActivity(SiteInfoActivity.class, pick).setup();
        return picker.get().findViewById(com.ali.zw.router.R.id.recycler_view_site_container);
    }

    @Test
    public void aDistrictPickedFromTheHomePageBecomesTheSiteAndTheHomeReloads() throws Exception {
        ViewGroup lists = pickerFromTheHomePage();
        tap(lists, "杭州市");
        tap(lists, "西湖区");
        assertTrue(picker.get().isFinishing());
        assertEquals("330106", RegionUtil.getAppRegionCode());
        assertEquals("杭州市", SharedPreferencesUtil.getString("city_name", ""));

        View home = main.get().findViewById(R.id.viewPager);
        main.pause().resume();
        Await.waitFor(() -> row(home, "失业保险金申领") != null);
    }

    /** A city without districts is a site itself: picked at once, it becomes the site. */
    @Test
    public void aCityWithoutDistrictsIsPickedItself() throws Exception {
        tap(pickerFromTheHomePage(), "浙江省本级");
        assertTrue(picker.get().isFinishing());
        assertEquals("339900", RegionUtil.getAppRegionCode());
        assertEquals("浙江省本级", SharedPreferencesUtil.getString("city_name", ""));
    }

    /** Taps the row of the picker's shown list that reads the text, once the list shows it. */
    private static void tap(ViewGroup lists, String text) throws InterruptedException {
        AtomicReference<View> row = new AtomicReference<>();
        Await.waitFor(() -> {
            if (lists.getChildCount() == 0) {
                return false;
            }
            RecyclerView list = (RecyclerView) lists.getChildAt(0);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            TextView found = row(list, text);
            row.set(found == null ? null : list.findContainingItemView(found));
            return row.get() != null;
        });
        assertTrue(row.get().performClick());
    }

    private static TextView row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
