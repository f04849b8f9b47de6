package com.midanor.zhengwuwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.alibaba.gov.android.launch.GovLauncher;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The home tab's site switch (ZWHomeFragment.goToSiteAct, older site page): CityLocationActivity
 * loads the province's sites from the server stand-in (city/listChildren), a tapped city shows its
 * areas, and a tapped area becomes the app's site; opened with action "1" it hands the city's area back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityLocationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void startModules() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
    }

    private CityLocationActivity open(Intent intent) throws Exception {
        CityLocationActivity page = Robolectric.buildActivity(CityLocationActivity.class, intent).setup().get();
        ListView cities = page.findViewById(R.id.lv_city);
        Await.waitFor(() -> cities.getAdapter().getCount() == 4);
        return page;
    }

    @Test
    public void tappedAreaBecomesTheSite() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CityLocationActivity page = open(new Intent(home, CityLocationActivity.class));
        shadowOf((ListView) page.findViewById(R.id.lv_city)).performItemClick(0);
        ListView areas = page.findViewById(R.id.lv_area_in_city);
        assertEquals(1, areas.getAdapter().getCount());

        shadowOf(areas).performItemClick(0);
        assertEquals("330106", SharedPreferencesUtil.getString("city_location", ""));
        assertEquals("西湖区", SharedPreferencesUtil.getString("city_location_name", ""));
        assertEquals("杭州市", SharedPreferencesUtil.getString("city_name", ""));
    }

    @Test
    public void cityAreaIsHandedBackForActionOne() throws Exception {
        Intent intent = new Intent().putExtra("action", "1");
        CityLocationActivity page = open(intent.setClass(Robolectric.buildActivity(Activity.class).get(), CityLocationActivity.class));
        ListView cities = page.findViewById(R.id.lv_city);

        shadowOf(cities).performItemClick(1);
        assertFalse(page.isFinishing());
        shadowOf((ListView) page.findViewById(R.id.lv_area_in_city)).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("330203", result.getStringExtra("locationCode"));
        assertEquals("海曙区", result.getStringExtra("locationName"));
        assertEquals("宁波市", result.getStringExtra("cityName"));
        assertTrue(page.isFinishing());
    }
}
