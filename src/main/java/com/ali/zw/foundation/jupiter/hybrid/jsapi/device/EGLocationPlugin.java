/*
 * Answers a JS bridge "get" call with the device location. It first asks for fine location
 * permission, then takes one high-accuracy AMap fix that includes the address. The raw fix is
 * cached in shared preferences, and the callback receives the coordinates converted from GCJ-02 to
 * WGS-84 along with the address fields. Control flows from execute to get, then to the permission
 * task, then to requestLocation, its listener, and finally handleResult.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.Manifest;

import com.alibaba.jupiter.plugin.tools.GPSUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.framework.permission.PermissionProposer;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class EGLocationPlugin extends ApiPlugin {

    @Override
    public boolean execute(String method, JSONObject params, IJSCallback callback) {
        // Only "get" is handled. Any other method name returns false and leaves the callback
        // untouched.
        if ("get".equals(method)) {
            get(params, callback);
            return true;
        }
        return false;
    }

    public void get(JSONObject param, IJSCallback callback) {
        try {
            PermissionProposer.buildPermissionTask(mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                    .setTaskOnPermissionGranted(new Runnable() {
                        @Override
                        public void run() {
                            requestLocation(param, callback);
                        }
                    })
                    .setTaskOnPermissionDenied(new Runnable() {
                        @Override
                        public void run() {
                            // A denied permission is reported with error code 6. No location
                            // client is created in that case.
                            callback.onFailure(6, "应用权限不足 ACCESS_FINE_LOCATION");
                        }
                    })
                    .execute();
        } catch (Exception e) {

        }

    }

    /**
     * A new client is built for each request, so concurrent calls each get their own client and
     * listener.
     */
    private void requestLocation(JSONObject param, IJSCallback callback) {
        AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
        //设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode makes the listener receive a single fix, and setNeedAddress makes the address,
        // city and district fields available on it.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is destroyed on its first callback, whether the fix succeeded or
                // failed.
                mLocationClient.onDestroy();
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        String detailAddress = aMapLocation.getAddress();
                        String cityName = aMapLocation.getCity();
                        String region = aMapLocation.getDistrict();
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        String townCode = aMapLocation.getAdCode();

                        LogUtil.d("lat = " + latitude + " ,  lon = " + longitude);

                        // The cache holds the unconverted GCJ-02 values as strings. The callback
                        // gets WGS-84 values from handleResult, so the two can differ slightly.
                        SharedPreferencesUtil.putString("longitude_from_gaode", longitude + "");
                        SharedPreferencesUtil.putString("latitude_from_gaode", latitude + "");
                        SharedPreferencesUtil.putString("detailAddress_from_gaode", detailAddress);
                        SharedPreferencesUtil.putString("city_name_from_gaode", cityName );
                        SharedPreferencesUtil.putString("city_area_from_gaode", region);

                        handleResult(latitude, longitude, detailAddress, cityName, region, townCode, callback);
                    } else {
                        // Failed fixes pass AMap's error code and info to the single-argument
                        // onFailure, not a numeric plugin code.
                        String mLocationError = "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo();
                        callback.onFailure(mLocationError);
                    }
                } else {
                    // A null location is reported as a map component initialisation error.
                    callback.onFailure("地图组件初始化错误");
                }
            }
        });
    }

    private void handleResult(double latitude, double longitude, String detailAddress, String cityName, String region, String townCode,IJSCallback callback) {
        JSONObject paramsOut = new JSONObject();
        // Index 0 of the converted pair is latitude and index 1 is longitude, matching the puts
        // below.
        double[] jwd = GPSUtil.gcj02_To_Gps84(latitude, longitude);
        try {
            paramsOut.put("latitude", jwd[0]);//纬度
            paramsOut.put("longitude", jwd[1]);//经度
            paramsOut.put("detailAddress", detailAddress);//详细地址
            paramsOut.put("cityName", cityName);//城市
            paramsOut.put("region", region);//区域
            paramsOut.put("townCode", townCode);//区域编码
            callback.onSuccess(paramsOut);
        } catch (JSONException e) {
            // A JSONException while filling the result is reported with code 1 as an unknown
            // error, and onSuccess is not called.
            callback.onFailure(1, "未知错误");
        }
    }
}
