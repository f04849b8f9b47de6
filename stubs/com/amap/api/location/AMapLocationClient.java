// Stand-in for the AMap location SDK's client (closed SDK, not served by any registry). It answers
// from the platform: the newest last-known position of the LocationManager's providers, and, when
// the option asks for the address, the platform Geocoder's first address (admin area = province,
// locality = city, sub-locality = district, thoroughfare = street, extra "adcode" = region code);
// a position the geocoder has no address for is then a failure (ERROR_CODE_NO_ADDRESS).
// A test may give the addresses the device's geocoder answers (setAddressesForTest, as Robolectric's
// ShadowGeocoder.setFromLocation does for a Geocoder the test holds; this one is made inside).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    /** Set by tests only: the geocoder's answer for any position. Null (default): the platform Geocoder's. */
    private static volatile List<Address> sAddressesForTest;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** For tests: the addresses the geocoder answers; null gives the platform Geocoder back. */
    public static void setAddressesForTest(List<Address> addresses) {
        sAddressesForTest = addresses;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = locate();
                if (option.isOnceLocation()) {
                    started = false;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_NO_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        }
        if (best == null) {
            return error(AMapLocation.ERROR_CODE_NO_POSITION, "no position");
        }
        AMapLocation result = new AMapLocation(best);
        if (option.isNeedAddress()) {
            try {
                List<Address> addresses = sAddressesForTest != null ? sAddressesForTest : !Geocoder.isPresent() ? null
                        : new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty()) {
                    return error(AMapLocation.ERROR_CODE_NO_ADDRESS, "no address for the position");
                } else {
                    Address a = addresses.get(0);
                    result.setProvince(a.getAdminArea());
                    result.setCity(a.getLocality());
                    result.setDistrict(a.getSubLocality());
                    result.setStreet(a.getThoroughfare());
                    result.setPoiName(a.getFeatureName());
                    result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                    if (a.getExtras() != null) {
                        result.setAdCode(a.getExtras().getString("adcode"));
                        result.setCityCode(a.getExtras().getString("citycode"));
                    }
                }
            } catch (Exception e) {
                return error(AMapLocation.ERROR_CODE_NO_ADDRESS, "no address for the position: " + e);
            }
        }
        return result;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
