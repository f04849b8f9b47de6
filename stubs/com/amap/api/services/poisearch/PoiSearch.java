// Stand-in for the AMap search SDK's PoiSearch (closed SDK, not served by any registry). A keyword search
// answers from the platform Geocoder (by place name, inside the search bound when one is set), off the main
// thread, and reports on the main thread: code 1000 with the places found (one page of pageSize), or an error
// code when the lookup fails.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PoiSearch {

    static final int CODE_OK = 1000;
    static final int CODE_IO_ERROR = 1802;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public String getQueryString() {
            return query;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return pageSize == other.pageSize && pageNum == other.pageNum && cityLimit == other.cityLimit
                    && Objects.equals(query, other.query) && Objects.equals(category, other.category)
                    && Objects.equals(city, other.city);
        }

        @Override
        public int hashCode() {
            return Objects.hash(query, category, city, pageSize, pageNum, cityLimit);
        }
    }

    /** A circle of radiusInMeters around center. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Thread(() -> {
            int code;
            ArrayList<PoiItem> items = new ArrayList<>();
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                int max = query.pageSize * (query.pageNum + 1);
                List<Address> found;
                if (bound != null) {
                    // Degrees of latitude are about 111 km; the box is the bound's circle rounded out.
                    double dLat = bound.radiusInMeters / 111000d;
                    double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.center.getLatitude())));
                    found = geocoder.getFromLocationName(query.query, max,
                            bound.center.getLatitude() - dLat, bound.center.getLongitude() - dLng,
                            bound.center.getLatitude() + dLat, bound.center.getLongitude() + dLng);
                } else {
                    found = geocoder.getFromLocationName(query.query, max);
                }
                if (found != null) {
                    for (int i = query.pageSize * query.pageNum; i < found.size(); i++) {
                        Address a = found.get(i);
                        String title = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                        items.add(new PoiItem(String.valueOf(i), new LatLonPoint(a.getLatitude(), a.getLongitude()),
                                title, a.getAddressLine(0)));
                    }
                }
                code = CODE_OK;
            } catch (Exception e) {
                code = CODE_IO_ERROR;
            }
            final int c = code;
            final PoiResult result = new PoiResult(query, items);
            handler.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(result, c);
                }
            });
        }).start();
    }
}
