package com.alibaba.gov.android.sitemid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.amap.api.location.AMapLocationClient;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Located;
import server.PortalServer;

/**
 * The site picker as callers reach it (ISiteMidService.show -> SiteInfoActivity), its districts
 * loaded from the server stand-in's refinedDistrict endpoints; a pick is offered again in the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SiteMidTest {

    private final List<String> chosen = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private SiteInfoActivity open(String cityCode) {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ISiteMidService service = ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        service.show(host, cityCode, null, 0, null, (SiteModel site, String code) -> chosen.add(site.name + "/" + code));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SiteInfoActivity.class, intent).setup().get();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedDistrictIsOfferedAgainInTheHistory() throws Exception {
        pickWestLake();
        SiteInfoActivity again = open("330100");
        TextView last = (TextView) ((ViewGroup) again.findViewById(R.id.scroll_view_history_site_container)).getChildAt(0);
        assertEquals("西湖区", last.getText().toString());
        last.performClick();
        assertEquals("[西湖区/330106, 西湖区/330106]", chosen.toString());
        assertTrue(again.isFinishing());
    }

    /** The city's districts are listed; the first, West Lake, is picked and reported. */
    private void pickWestLake() throws Exception {
        SiteInfoActivity page = open("330100");
        ViewGroup container = page.findViewById(R.id.recycler_view_site_container);
        await(() -> container.getChildCount() > 0);
        RecyclerView list = (RecyclerView) container.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("西湖区", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());

        row.performClick();
        assertEquals("[西湖区/330106]", chosen.toString());
        assertTrue(page.isFinishing());
    }

    @After
    public void geocoderAgain() {
        AMapLocationClient.setAddressesForTest(null);
    }

    /** The device is in West Lake while the city is shown: the picker offers the district, and switching picks it. */
    @Test
    public void theLocatedDistrictIsOfferedAndSwitchingPicksIt() throws Exception {
        Located.at(30.259, 120.130, "浙江省", "杭州市", "西湖区", "330106");

        SiteInfoActivity page = open("330100");
        TextView offer = page.findViewById(R.id.tv_desc);
        await(() -> offer.getText().toString().contains("西湖区"));
        assertEquals("定位显示您在 “杭州市 西湖区”，是否切换?", offer.getText().toString());
        page.findViewById(R.id.btn_right).performClick();
        await(page::isFinishing);
        assertEquals("[西湖区/330106]", chosen.toString());
    }

    @Test
    public void unknownRegionShowsTheServerMessage() throws Exception {
        SiteInfoActivity page = open("339999");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未知的区划: 339999", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
        assertTrue(!page.isFinishing());
    }
}
