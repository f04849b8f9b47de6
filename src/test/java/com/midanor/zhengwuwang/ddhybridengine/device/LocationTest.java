package com.midanor.zhengwuwang.ddhybridengine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * device.location.get as a page in the DD container calls it: without the location permission the
 * page is told it is unauthorized; with it, the device's position comes back and is kept as the
 * app's last fix.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static String locate(BridgeWebView web) throws Exception {
        DdPage.call(web, "device.location.get", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void thePageGetsThePositionOnlyWithThePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String refused = locate(web);
        assertTrue(refused, refused.contains("unauthorized"));

        cn.com.norronix.Located.fix(30.259, 120.130, "浙江省", "杭州市", "西湖区", "330106");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String here = locate(web);
        assertTrue(here, here.contains("latitude") && here.contains("longitude") && !here.contains("unauthorized"));
        assertEquals("30.259", SharedPreferencesUtil.getString("latitude_from_gaode", ""));
        assertEquals("120.13", SharedPreferencesUtil.getString("longitude_from_gaode", ""));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        cn.com.norronix.Located.reset();
        SignedIn.out();
    }
}
