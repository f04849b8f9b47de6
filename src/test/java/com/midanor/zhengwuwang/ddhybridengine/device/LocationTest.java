package com.midanor.zhengwuwang.ddhybridengine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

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
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "ddjsscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"dd.native.call\",\"callbackId\":\"cb\",\"data\":"
                + "{\"handlerName\":\"device.location.get\",\"params\":{}}}]";
        client.shouldOverrideUrlLoading(web, "ddjsscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void thePageGetsThePositionOnlyWithThePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        GotoUtil.applicationTurnTo(card, PortalServer.baseUrl() + "/h5/notes.html", "服务");
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String refused = locate(web);
        assertTrue(refused, refused.contains("unauthorized"));

        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.259);
        fix.setLongitude(120.130);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        String here = locate(web);
        assertTrue(here, here.contains("latitude") && here.contains("longitude") && !here.contains("unauthorized"));
        assertEquals("30.259", SharedPreferencesUtil.getString("latitude_from_gaode", ""));
        assertEquals("120.13", SharedPreferencesUtil.getString("longitude_from_gaode", ""));
    }
}
