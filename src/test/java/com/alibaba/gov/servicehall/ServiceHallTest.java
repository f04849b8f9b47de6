package com.alibaba.gov.servicehall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.location.activity.ZWMapActivity;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.amap.api.maps.MapView;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * Nearby service halls as the app opens them (ServiceHall.openServiceHall, RouteActivity's
 * nearHallList): after the location permission is granted on the permission screen, the map page
 * opens at the user's position and marks the halls the server lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceHallTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void mapMarksTheHallsNearTheUser() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.259);
        fix.setLongitude(120.130);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ServiceHall.openServiceHall(host);
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(app).grantPermissions(LOCATION);
        ask.onRequestPermissionsResult(100, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ZWMapActivity.class.getName(), open.getComponent().getClassName());
        ZWMapActivity map = Robolectric.buildActivity(ZWMapActivity.class, open).setup().get();
        MapView mapView = map.findViewById(R.id.location_map);
        for (int i = 0; i < 150 && mapView.getMap().getMapScreenMarkers().size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, mapView.getMap().getMapScreenMarkers().size());
    }
}
