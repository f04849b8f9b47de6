package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ali.zw.biz.common.activity.LocationMapActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.map.search as a page in the DD container calls it: the map screen opens searching the page's
 * keyword around the page's point, or, when the page gives only a scope, restaurants around the
 * app's last fix; biz.map.locate opens the map to pick a place.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static Intent search(BridgeActivity page, String params) throws Exception {
        DdPage.call(DdPage.web(page), "biz.map.search", params);
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
        return map;
    }

    @Test
    public void theMapSearchesThePagesPointOrTheLastFix() throws Exception {
        BridgeActivity page = DdPage.open();

        Intent near = search(page, "{\"latitude\":29.87,\"longitude\":121.55,\"search\":\"办事大厅\"}");
        assertEquals("办事大厅", near.getStringExtra("search"));
        assertEquals(29.87, near.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.55, near.getDoubleExtra("longitude", 0), 1e-9);

        SharedPreferencesUtil.putString("latitude_from_gaode", "30.259");
        SharedPreferencesUtil.putString("longitude_from_gaode", "120.13");
        Intent scoped = search(page, "{\"scope\":\"1\"}");
        assertEquals("餐厅", scoped.getStringExtra("search"));
        assertEquals(30.259, scoped.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.13, scoped.getDoubleExtra("longitude", 0), 1e-9);
    }

    /** locate opens the map to pick a place (the pick answers the page; no POI search here). */
    @Test
    public void locateOpensTheMap() throws Exception {
        BridgeActivity page = DdPage.open();
        DdPage.call(DdPage.web(page), "biz.map.locate", "{}");
        assertEquals(LocationMapActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}

