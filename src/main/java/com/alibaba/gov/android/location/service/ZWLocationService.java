/*
 * Provides device positioning and address/coordinate lookup through the AMap SDK as a process-wide
 * singleton. startLocation first asks the registered permission service for coarse and fine
 * location. Once that is granted, it runs the same one-shot, high-accuracy fix that
 * startLocationWithoutPermissionRequest runs directly. The fix is flattened to a Map and handed to
 * the most recently supplied listener. getGeocode and getReGeocode each build a fresh
 * GeocodeSearch and query asynchronously. They deliver a Map to their listener that is empty when
 * the lookup finds nothing or throws.
 */
package com.alibaba.gov.android.location.service;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.OnResultListener;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位服务
 */
public class ZWLocationService implements ILocationService {

    private static final String TAG = "ZWLocationService";

    /**
     * Replaced by a new client on every start; the previous client is stopped and destroyed
     * first, so stopLocation reaches the only live one.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Listener from the latest start call. The location callback reads this field when a fix
     * arrives, not when the client starts, so only the most recent caller is notified.
     */
    private ILocationListener mLocationListener;

    /**
     * Holder class defers creating the singleton until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class ZWLocationServiceHolder {
        private static final ZWLocationService sInstance = new ZWLocationService();
    }

    private ZWLocationService() {
    }

    public static ZWLocationService getInstance() {
        return ZWLocationServiceHolder.sInstance;
    }

    /**
     * 开始位置定位
     *
     * @param locationListener 位置定位监听
     */
    @Override
    public void startLocation(ILocationListener locationListener) {
        // Stored before the permission prompt because the grant callback starts locating later
        // without a listener argument.
        mLocationListener = locationListener;
        requestPermission();
    }

    @Override
    public void startLocationWithoutPermissionRequest(ILocationListener locationListener) {
        // Skips the prompt and assumes the caller has already obtained location permission.
        mLocationListener = locationListener;
        startLocationInternal();
    }

    @Override
    public void stopLocation() {
        // Only stops the current client without destroying it; the next start destroys it before
        // creating a replacement.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 将地理位置转换为经纬度
     *
     * @param addressName 地理位置
     * @param cityName 城市名称
     * @param listener
     */
    @Override
    public void getGeocode(String addressName, String cityName, OnResultListener listener) {

        getGeocodeInternal(addressName, cityName, listener);
    }

    /**
     * 经纬度转换为地理位置
     *
     * @param latitude latitude
     * @param longitude longitude
     * @param distance distance
     * @param onResultListener onResultListener
     */
    @Override
    public void getReGeocode(double latitude, double longitude, float distance,
        OnResultListener onResultListener) {

        getReGeocodeInternal(latitude, longitude, distance, onResultListener);
    }

    /** 开始位置定位. */
    private void startLocationInternal() {
        // Stops and destroys any earlier client, so at most one client is active and the old one's
        // resources are released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Built on the application context, so the client holds no reference to an Activity.
        mLocationClient = new AMapLocationClient(ApplicationAgent.getApplication());

        AMapLocationClientOption mLocationClientOption = new AMapLocationClientOption();

        /*
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         * Device_Sensors是仅设备模式，Battery_Saving是低功耗模式。
         */
        mLocationClientOption.setLocationMode(
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        /*
         * 设置是否单次定位
         */
        mLocationClientOption.setOnceLocation(true);

        /*
         * 返回逆地理编码地址描述
         */
        mLocationClientOption.setNeedAddress(true);

        // Options are applied before startLocation, so the first request already uses high
        // accuracy, a single fix and address data.
        mLocationClient.setLocationOption(mLocationClientOption);

        //开始定位
        mLocationClient.startLocation();
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The listener is null when the caller passed null, and the fix is then dropped.
                if (mLocationListener != null) {
                    // Round-trips the AMapLocation through a fastjson string to turn its getter
                    // properties into a plain Map, so the listener receives a Map instead of the
                    // SDK type.
                    String strLocation = JSONObject.toJSONString(location);
                    mLocationListener.onLocationChanged(
                        JSONObject.parseObject(strLocation, Map.class));
                }
            }
        });
    }

    private void requestPermission() {
        // The permission service is looked up by interface name on each call rather than cached.
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance()
            .getService(IPermissionService.class.getName());

        // Without a registered permission service nothing happens: no location starts and the
        // listener is never called.
        if (null != permissionService) {

            // Requests coarse and fine location together; only the grant callback goes on to
            // locate.
            permissionService.requestPermissions(ApplicationAgent.getApplication(),
                new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION }, new IPermissionCallback() {

                    @Override
                    public void onPermissionGranted() {
                        startLocationInternal();
                    }

                    @Override
                    public void shouldShowRational(String permission) {
                        // Both denial paths only show the permission name as a toast and never
                        // notify the location listener.
                        ToastUtil.showToast(permission);
                    }

                    @Override
                    public void onPermissionReject(String permission) {
                        ToastUtil.showToast(permission);
                    }
                });
        }
    }

    /**
     * 将地理位置转换为经纬度 经度 纬度 adcode 区域编码.
     *
     * @param addressName 地理位置
     * @param cityName 城市名称
     */
    private void getGeocodeInternal(String addressName, String cityName,
        final OnResultListener listener) {
        // A new GeocodeSearch per call gives each query its own listener, so concurrent lookups
        // answer only their own caller.
        GeocodeSearch geocodeSearch = new GeocodeSearch(ApplicationAgent.getApplication());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Not expected for a forward geocode query, so it is only logged.
                GLog.i(TAG, "regeocode searched");
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Starts empty so the fallback below reports an empty map when there is no match.
                Map<String, String> param = new HashMap<String, String>();
                if (geocodeResult != null) {
                    // Exceptions while reading the address, such as a null LatLonPoint, are caught
                    // below. Partial entries are then cleared, so the caller gets an empty map
                    // instead of a half-filled one.
                    try {
                        // A null or empty address list means no match and falls through to the
                        // empty result.
                        if (geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                            // Only the first candidate address is used.
                            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(
                                0);
                            double latitude = address.getLatLonPoint().getLatitude();
                            double longititude = address.getLatLonPoint().getLongitude();
                            String adcode = address.getAdcode();
                            param.put("latitude", String.valueOf(latitude));
                            param.put("longitude", String.valueOf(longititude));
                            // String.valueOf turns a null adcode into the text "null". Keys here
                            // are latitude, longitude and adcode with a lowercase c, unlike the
                            // reverse lookup's adCode.
                            param.put("adcode", String.valueOf(adcode));
                            if (null != listener) {
                                listener.onResult(param);
                            }
                            // Returning prevents the fallback below from calling the listener a
                            // second time.
                            return;
                        }
                    } catch (Exception e) {
                        //清空map中的数据
                        param.clear();
                        GLog.e(e.getLocalizedMessage());
                    }
                }
                if (null != listener) {
                    listener.onResult(param);
                }
            }
        });

        // cityName is passed as the query's city. The query runs asynchronously and the answer
        // arrives through the listener set above.
        GeocodeQuery query = new GeocodeQuery(addressName, cityName);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 经纬度转换为地理位置
     *
     * @param latitude latitude
     * @param longitude longitude
     * @param distance distance
     */
    private void getReGeocodeInternal(double latitude, double longitude, float distance,
        final OnResultListener onResultListener) {
        // Fresh search object per call, for the same reason as in getGeocodeInternal.
        GeocodeSearch geocodeSearch = new GeocodeSearch(ApplicationAgent.getApplication());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                Map<String, String> param = new HashMap<>();
                if (regeocodeResult != null) {
                    try {
                        // A missing address object yields the empty-map fallback. Otherwise seven
                        // fields are copied as returned, null values included, since HashMap
                        // accepts them.
                        if (regeocodeResult.getRegeocodeAddress() != null) {
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                            param.put("province", regeocodeAddress.getProvince());
                            param.put("adCode", regeocodeAddress.getAdCode());
                            param.put("city", regeocodeAddress.getCity());
                            param.put("cityCode", regeocodeAddress.getCityCode());
                            param.put("district", regeocodeAddress.getDistrict());
                            param.put("townCode", regeocodeAddress.getTowncode());
                            param.put("townShip", regeocodeAddress.getTownship());
                            if (null != onResultListener) {
                                onResultListener.onResult(param);
                            }
                            // Returning keeps the fallback below from answering twice.
                            return;
                        }
                    } catch (Exception e) {
                        //清空map中的数据
                        param.clear();
                        GLog.e("ZWLocationService", e.getLocalizedMessage());
                    }
                }
                if (null != onResultListener) {
                    onResultListener.onResult(param);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Not expected for a reverse query, so it is only logged.
                GLog.i(TAG, "geocode searched");
            }
        });
        // distance becomes the query radius, and GeocodeSearch.AMAP selects the AMap coordinate
        // system for the input point.
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, distance,
            GeocodeSearch.AMAP);
        // Asynchronous; the result reaches onRegeocodeSearched above.
        geocodeSearch.getFromLocationAsyn(query);
    }
}
