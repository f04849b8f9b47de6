package com.alibaba.gov.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Location through the permission screen: ILocationService.startLocation asks for the location
 * permissions on PermissionActivity (IPermissionService); granted, the position comes back;
 * denied, the user is told and nothing is located. The settings detail page opens from the same
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationPermissionTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private Application app;
    private final List<Map<String, Object>> located = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        cn.com.norronix.Located.fix(30.259, 120.130, "浙江省", "杭州市", "西湖区", "330106");
    }

    private PermissionActivity startLocationOnPermissionScreen() {
        ILocationService location = ServiceManager.getInstance().getService(ILocationService.class.getName());
        location.startLocation(new ILocationListener() {
            @Override
            public void onLocationChanged(Map<String, Object> info) {
                located.add(info);
            }

            @Override
            public void onLocationServicesStatusChanged(boolean enable) {
            }
        });
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(java.util.Arrays.asList(LOCATION), java.util.Arrays.asList(request.requestedPermissions));
        return screen;
    }

    @org.junit.After
    public void forgetTheAddress() {
        cn.com.norronix.Located.reset();
    }

    @Test
    public void grantedPermissionGivesThePositionWithItsAddress() {
        PermissionActivity screen = startLocationOnPermissionScreen();
        shadowOf(app).grantPermissions(LOCATION);
        screen.onRequestPermissionsResult(100, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(1, located.size());
        Map<String, Object> where = located.get(0);
        assertEquals(0, ((Number) where.get("errorCode")).intValue());
        assertEquals(30.259, ((Number) where.get("latitude")).doubleValue(), 1e-6);
    }

    @Test
    public void deniedPermissionIsToldAndNothingIsLocated() {
        PermissionActivity screen = startLocationOnPermissionScreen();
        screen.onRequestPermissionsResult(100, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, ShadowToast.getTextOfLatestToast());
        assertTrue(located.isEmpty());
    }

    @Test
    public void settingsDetailPageOpensForThisAppAndReportsItsClose() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] closed = {false};
        IPermissionService permissions = ServiceManager.getInstance().getService(IPermissionService.class.getName());
        permissions.openSettingDetailPage(host, () -> closed[0] = true);

        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());

        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(closed[0]);
        assertTrue(screen.isFinishing());
    }
}
