package com.alibaba.gov.servicehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.location.activity.ZWMapActivity;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.alibaba.gov.android.sitemid.SiteInfoActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.amap.api.maps.MapView;
import com.taobao.android.dinamicx.DXRootView;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * Nearby service halls as the app opens them (ServiceHall.openServiceHall, RouteActivity's
 * nearHallList): after the location permission is granted on the permission screen, the map page
 * opens at the user's position and marks the halls the server lists; a hall's phone button lists
 * its numbers, and its ticket button asks first when the hall is beyond the distance for a ticket
 * at once (ServiceHallPhoneDialog, ServiceHallNotSupportDialog). The page's header picks a region
 * in the site picker (ServiceHallSiteApi over the city service's districts), whose halls are then
 * listed (none for a region without halls); tapped again, it goes back to the halls nearby.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceHallTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** The halls' map as ServiceHall.openServiceHall opens it for a user in Hangzhou's West Lake district. */
    private static ZWMapActivity openHallMap() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        cn.com.norronix.Located.fix(30.259, 120.130, "浙江省", "杭州市", "西湖区", "330106");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ServiceHall.openServiceHall(host);
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(app).grantPermissions(LOCATION);
        ask.onRequestPermissionsResult(100, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ZWMapActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ZWMapActivity.class, open).setup().get();
    }

    @org.junit.After
    public void forgetTheAddress() {
        cn.com.norronix.Located.reset();
    }

    @Test
    public void mapMarksTheHallsNearTheUser() throws Exception {
        ZWMapActivity map = openHallMap();
        MapView mapView = map.findViewById(R.id.location_map);
        for (int i = 0; i < 150 && mapView.getMap().getMapScreenMarkers().size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, mapView.getMap().getMapScreenMarkers().size());
    }

    @Test
    public void theNearestHallsPhoneIsListedAndItsTicketNeedsTheUsersConsentAtThatDistance() throws Exception {
        ZWMapActivity map = openHallMap();
        View phone = await(map, "电话咨询"); // the West Lake hall's, about 1.9 km away, comes first
        phone.performClick();
        DialogFragment phones = shown(map, "map");
        RecyclerView numbers = phones.getDialog().findViewById(R.id.recycler_view);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 1000, 1000);
        assertEquals("[是否拨打电话?, 0571-87000000, 取消]", texts(numbers).toString());
        phones.dismiss();

        await(map, "预约取号").performClick();
        DialogFragment tip = shown(map, "not support");
        assertEquals("目前您距离较远，过号需重新取号，是否立即前往取号？",
                ((TextView) tip.getDialog().findViewById(R.id.tv_zw_map_tip_text)).getText().toString());
        assertEquals(View.VISIBLE, tip.getDialog().findViewById(R.id.lly_confirm_cancel).getVisibility());
    }

    @Test
    public void theHeaderPicksARegionWhoseHallsAreListedAndTappedAgainListsTheNearbyOnes() throws Exception {
        ZWMapActivity map = openHallMap();
        SiteInfoActivity picker = regionPicker(map);
        regions(picker, "[浙江省本级, 杭州市, 宁波市, 温州市]").getChildAt(1).performClick();
        regions(picker, "[杭州市本级, 西湖区]").getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        await(map, "杭州市本级"); // Hangzhou's two halls, not Ningbo's
        Await.waitFor(() -> ((MapView) map.findViewById(R.id.location_map)).getMap().getMapScreenMarkers().size() == 2);

        await(map, "杭州市本级").performClick();
        await(map, "附近");
        Await.waitFor(() -> ((MapView) map.findViewById(R.id.location_map)).getMap().getMapScreenMarkers().size() == 3);
    }

    @Test
    public void aRegionWithoutHallsListsNone() throws Exception {
        ZWMapActivity map = openHallMap();
        SiteInfoActivity picker = regionPicker(map);
        regions(picker, "[浙江省本级, 杭州市, 宁波市, 温州市]").getChildAt(3).performClick();
        regions(picker, "[温州市本级, 鹿城区]").getChildAt(0).performClick();

        View header = await(map, "温州市本级"); // the page of a region without halls: its header alone
        assertNull(card(map.getWindow().getDecorView(), "电话咨询"));
        header.performClick();
        await(map, "附近");
    }

    /** The site picker that the halls' header opens, once the map marks the three halls nearby. */
    private static SiteInfoActivity regionPicker(ZWMapActivity map) throws InterruptedException {
        Await.waitFor(() -> ((MapView) map.findViewById(R.id.location_map)).getMap().getMapScreenMarkers().size() == 3);
        await(map, "附近").performClick();
        return Robolectric.buildActivity(SiteInfoActivity.class,
                OpenedPages.nextStarted(RuntimeEnvironment.getApplication(), SiteInfoActivity.class)).setup().get();
    }

    /** The picker's list once it shows these regions (the rows' texts). */
    private static RecyclerView regions(SiteInfoActivity picker, String names) throws InterruptedException {
        ViewGroup container = picker.findViewById(R.id.recycler_view_site_container);
        RecyclerView[] list = new RecyclerView[1];
        Await.waitFor(() -> {
            if (container.getChildCount() == 0) {
                return false;
            }
            list[0] = (RecyclerView) container.getChildAt(0);
            list[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 480, 800);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list[0].getChildCount(); i++) {
                rows.add(((TextView) list[0].getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
            }
            return rows.toString().equals(names);
        });
        return list[0];
    }

    private static DialogFragment shown(ZWMapActivity map, String tag) throws InterruptedException {
        Await.waitFor(() -> map.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The first card of the halls' page showing this text, once drawn. */
    private static View await(Activity page, String text) throws InterruptedException {
        View[] found = new View[1];
        Await.waitFor(() -> (found[0] = card(page.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View card(View view, String text) {
        if (view instanceof DXRootView && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
