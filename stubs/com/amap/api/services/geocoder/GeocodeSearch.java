// Stand-in for the AMap search SDK's geocoder (closed SDK, not served by any registry). Reverse geocoding
// answers from the platform Geocoder, off the main thread, and reports on the main thread: code 1000 with the
// first address (admin area = province, locality = city, sub-locality = district, sub-admin area = township,
// thoroughfare = street, sub-thoroughfare = number), or an error code when the platform finds none. Forward
// geocoding (getFromLocationNameAsyn) looks the city and address up the same way and reports the matches.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    /** The SDK's success code. */
    static final int CODE_OK = 1000;
    /** No address for the point (the SDK's "no result" family of codes). */
    static final int CODE_NO_RESULT = 1901;
    /** The lookup itself failed (the SDK's protocol/IO error family of codes). */
    static final int CODE_IO_ERROR = 1802;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                RegeocodeAddress address = null;
                try {
                    List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(
                            query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (list == null || list.isEmpty()) {
                        code = CODE_NO_RESULT;
                    } else {
                        address = toAddress(list.get(0));
                        code = CODE_OK;
                    }
                } catch (Exception e) {
                    code = CODE_IO_ERROR;
                }
                final int c = code;
                // Listeners may take the result as non-null: it always comes, with no address on failure.
                final RegeocodeResult r = new RegeocodeResult(query, address);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(r, c);
                        }
                    }
                });
            }
        }).start();
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                List<GeocodeAddress> matches = new ArrayList<GeocodeAddress>();
                try {
                    String city = query.getCity() == null ? "" : query.getCity();
                    List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocationName(
                            city + query.getLocationName(), 5);
                    if (list != null) {
                        for (Address a : list) {
                            GeocodeAddress match = new GeocodeAddress();
                            match.setLatLonPoint(new LatLonPoint(a.getLatitude(), a.getLongitude()));
                            match.setProvince(a.getAdminArea());
                            match.setCity(a.getLocality());
                            match.setDistrict(a.getSubLocality());
                            match.setFormatAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                            matches.add(match);
                        }
                    }
                    code = matches.isEmpty() ? CODE_NO_RESULT : CODE_OK;
                } catch (Exception e) {
                    code = CODE_IO_ERROR;
                }
                final int c = code;
                final GeocodeResult r = new GeocodeResult(query, matches);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(r, c);
                        }
                    }
                });
            }
        }).start();
    }

    static RegeocodeAddress toAddress(Address a) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince(a.getAdminArea());
        address.setCity(a.getLocality());
        address.setDistrict(a.getSubLocality());
        address.setTownship(a.getSubAdminArea());
        address.setFormatAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
        StreetNumber number = new StreetNumber();
        number.setStreet(a.getThoroughfare());
        number.setNumber(a.getSubThoroughfare());
        address.setStreetNumber(number);
        return address;
    }
}
