package com.ali.zw.foundation.maprouter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import cn.com.norronix.SignedIn;

/**
 * A map link (zwfw://openThirdMap with the destination) through RouteActivity: with the location
 * known, the sheet lists the installed map apps only, and the one picked is opened with the route
 * from here to the destination; with no map app installed the user is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRouterTest {

    private static final String LINK = "zwfw://openThirdMap?latitude=30.2741&longitude=120.1551&locationName=市民中心";

    private Application app;

    private void open() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        cn.com.norronix.Located.fix(30.25, 120.17, "浙江省", "杭州市", "上城区", "330102");
        Robolectric.buildActivity(Activity.class).setup(); // the screen the link is followed from
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pickedMapAppGetsTheRouteFromHere() throws Exception {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the map sheet shows", sheet);
        List<TextView> rows = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), rows);
        assertEquals(2, rows.size());
        assertEquals("百度地图", rows.get(0).getText().toString());
        assertEquals("取消", rows.get(1).getText().toString());

        rows.get(0).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        Uri route = map.getData();
        assertEquals("baidumap", route.getScheme());
        assertEquals("/direction", route.getPath());
        assertEquals("name:当前位置|latlng:30.25,120.17", route.getQueryParameter("origin"));
        assertEquals("name:市民中心|latlng:30.2741,120.1551", route.getQueryParameter("destination"));
    }

    @Test
    public void noMapAppInstalledIsToldToTheUser() throws Exception {
        open();
        assertEquals("您的手机未安装导航App,请先下载哦", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linkWithoutCoordinatesOpensNothing() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://openThirdMap?locationName=市民中心"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        cn.com.norronix.Located.reset();
        SignedIn.out();
    }
}
