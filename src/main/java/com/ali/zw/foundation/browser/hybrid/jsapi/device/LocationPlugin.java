/*
 * Answers a web-page request for the device position with a single AMap location fix, returning
 * coordinates plus address, city and district. get checks the coarse-location permission, then
 * configures a one-shot high-accuracy client with address lookup. Its listener caches the raw
 * values in SharedPreferences, and handleResult then converts the coordinates and builds the
 * response. The callback is answered from inside the listener, after get has already returned.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.alibaba.jupiter.plugin.tools.GPSUtil;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPlugin extends ApiPlugin {
    
    @Override
    public boolean execute(String action, String param, IJSCallback callback) {
        boolean hadle = true;
        if ("get".equals(action)) {
            get(param, callback);
        } else {
            hadle = false;
        }
        return hadle;
    }
    
    public void get(String data, IJSCallback callback) {
        // Without coarse-location permission the request fails immediately with "unauthorized" and
        // no client is created. The permission is not requested here.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onFailure("unauthorized");
            return;
        }
        
        // A fresh client is created for each call and lives only until its listener runs and
        // destroys it.
        AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy(高精度模式)。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        //启动定位
        mLocationClient.startLocation();
        AMapLocationListener callbackListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is destroyed before the result is handled, so each client delivers
                // one answer and then releases its resources.
                mLocationClient.onDestroy();
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        String detailAddress = aMapLocation.getAddress();
                        String cityName = aMapLocation.getCity();
                        String region = aMapLocation.getDistrict();
                        double latitude = aMapLocation.getLatitude();//纬度
                        double longitude = aMapLocation.getLongitude();//经度
                        LogUtil.d("lat = " + latitude + " ,  lon = " + longitude);
                        // These cached values are the coordinates exactly as the SDK returned
                        // them, while the page receives the converted values produced by
                        // handleResult.
                        SharedPreferencesUtil.putString("longitude_from_gaode", longitude + "");
                        SharedPreferencesUtil.putString("latitude_from_gaode", latitude + "");
                        SharedPreferencesUtil.putString("detailAddress_from_gaode", detailAddress);
                        SharedPreferencesUtil.putString("city_name_from_gaode", cityName);
                        SharedPreferencesUtil.putString("city_area_from_gaode", region);
                        // Address, city and district go to the page unchanged; only the two
                        // coordinates are transformed in handleResult.
                        handleResult(latitude, longitude, detailAddress, cityName, region, callback);
                    } else {
                        //定位失败
                        String error = ("location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        callback.onFailure(error);
                    }
                } else {
                    // A null location produces a failure with no message, unlike the error-code
                    // branch, which describes the SDK error.
                    callback.onFailure();
                }
            }
        };
        // The page's callback is answered only from inside this listener, never directly from get.
        mLocationClient.setLocationListener(callbackListener);
    }
    
    /**
     * Builds the response from the output of GPSUtil.gcj02_To_Gps84, reading index 0 as latitude
     * and index 1 as longitude. If building the JSON throws, failure is reported instead.
     */
    private void handleResult(double gaodeLatitude, double gaodeLongitude, String detailAddress, String cityName, String region, IJSCallback callback) {
        JSONObject response = new JSONObject();
        double[] location = GPSUtil.gcj02_To_Gps84(gaodeLatitude, gaodeLongitude);
        try {
            response.put("latitude", location[0]);
            response.put("longitude", location[1]);
            response.put("detailAddress", detailAddress);
            response.put("cityName", cityName);
            response.put("region", region);
            callback.onSuccess(response);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
}
