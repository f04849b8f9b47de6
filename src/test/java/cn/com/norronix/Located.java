package cn.com.norronix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

/** The phone located: its last GPS fix, and the address the AMap client's geocoder gives for it. */
public final class Located {

    /** Location may be read, the last fix is here, and the geocoder names this address with its region code. */
    public static void at(double latitude, double longitude, String province, String city, String district, String adcode) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(latitude, longitude, province, city, district, adcode);
    }

    /** The last fix is here, and the geocoder names this address with its region code (location permission aside). */
    public static void fix(double latitude, double longitude, String province, String city, String district, String adcode) {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        Bundle codes = new Bundle();
        codes.putString("adcode", adcode);
        address.setExtras(codes);
        AMapLocationClient.setAddressesForTest(Collections.singletonList(address));
    }

    /** The geocoder of the platform again (no address for a fix). */
    public static void reset() {
        AMapLocationClient.setAddressesForTest(null);
    }
}
