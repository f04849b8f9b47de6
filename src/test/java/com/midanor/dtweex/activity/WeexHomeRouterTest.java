package com.midanor.dtweex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.dtbase.R;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import server.PortalServer;

/**
 * The Weex home (WXMainActivity) after a location fix: confirming the located district asks the
 * server for the district's Weex bundle, falls back to the city's template and opens the home of
 * that template by its router:// URL, which the route tables loaded through RouterInit resolve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WeexHomeRouterTest.LocatedGeocoder.class)
public class WeexHomeRouterTest {

    /** The platform geocoder answering the located district (Robolectric's answers nothing). */
    @Implements(Geocoder.class)
    public static class LocatedGeocoder {
        static String adcode;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("宁波市".equals(city()) ? "宁波市" : "杭州市");
            a.setSubLocality(city());
            Bundle extras = new Bundle();
            extras.putString("adcode", adcode);
            a.setExtras(extras);
            return Collections.singletonList(a);
        }

        private static String city() {
            return "330200".equals(adcode) ? "宁波市" : "西湖区";
        }
    }

    private Intent confirmLocatedArea(String adcode) throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setUpdateUrl(BuildConfig.BASE_CITY_LOCATION_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.13);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocatedGeocoder.adcode = adcode;
        SharedPreferencesUtil.putInt("CityTemplate", -1);

        // MutilCityUtil opens the Weex home this way: the location dialog allowed, then started.
        WXContant.sWXShowLocation = true;
        WXMainActivity home = Robolectric.buildActivity(WXMainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(adcode, SharedPreferencesUtil.getString("city_location", ""));
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(home).getNextStartedActivity();
            if (next == null && SharedPreferencesUtil.getInt("CityTemplate", -1) >= 0) {
                break;
            }
            Thread.sleep(25);
        }
        return next;
    }

    @Test
    public void aDistrictWithoutItsOwnTemplateOpensTheGeneralHomeByRouter() throws Exception {
        Intent next = confirmLocatedArea("330106");
        assertEquals(com.midanor.zhengwuwang.activity.MainActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals("西湖区", SharedPreferencesUtil.getString("CityTitle", ""));
    }

    @Test
    public void aCityTemplateWithNoRoutedHomeOpensNothing() throws Exception {
        Intent next = confirmLocatedArea("330200");
        // Templates 1-4 open router://HZMainActivity; no class is marked with that route.
        assertEquals(2, SharedPreferencesUtil.getInt("CityTemplate", -1));
        assertNull(next);
    }
}
