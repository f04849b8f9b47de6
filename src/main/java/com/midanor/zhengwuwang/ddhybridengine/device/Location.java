/*
 * Fetches one location fix through the AMap SDK for a bridge request and replies with coordinates
 * and address. get first checks coarse-location permission and replies "unauthorized" without
 * creating a client if it is missing; otherwise it starts a one-shot, address-enabled client whose
 * listener destroys the client, caches the fix in SharedPreferences and replies. getResult
 * converts latitude and longitude with GPSUtil.gcj02_To_Gps84 before packaging them, so the page
 * receives converted coordinates while the cached strings keep the values as the SDK reported
 * them.
 */
package com.midanor.zhengwuwang.ddhybridengine.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.alibaba.jupiter.plugin.tools.GPSUtil;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;

import org.json.JSONException;
import org.json.JSONObject;

public class Location {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    private CallBackFunction mCallBackFunction;

    public Location(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    public void get(String data, CallBackFunction function) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            function.onCallBack(new FailResult("unauthorized").toJson());
            return;
        }

        mCallBackFunction = function;

        // setOnceLocation(true) makes the client deliver a single result, and setNeedAddress(true)
        // requests the address, city and district fields read in the listener.
        AMapLocationClient locationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationOption.setNeedAddress(true);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        // The listener replies through the captured function parameter, not through
        // mCallBackFunction, so a later reassignment of the field does not redirect this reply.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is destroyed before the result is inspected, so it is released on
                // success, on an error code and on a null location alike.
                locationClient.onDestroy();
                if (aMapLocation != null) {
                    // Error code 0 means a usable fix; any other code is replied as code 1 with
                    // the SDK's code and info text in the message.
                    if (aMapLocation.getErrorCode() == 0) {
                        //获取位置信息
                        String detailAddress = aMapLocation.getAddress();
                        String strCity = aMapLocation.getCity();
                        String region = aMapLocation.getDistrict();
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        LogUtil.d("lat = " + latitude + " ,  lon = " + longitude);

                        // Coordinates are stored as strings by appending "", e.g. 30.25 becomes
                        // "30.25"; each successful call overwrites these keys with the newest fix.
                        SharedPreferencesUtil.putString("longitude_from_gaode", longitude + "");
                        SharedPreferencesUtil.putString("latitude_from_gaode", latitude + "");
                        SharedPreferencesUtil.putString("detailAddress_from_gaode", detailAddress);
                        SharedPreferencesUtil.putString("city_name_from_gaode", strCity);
                        SharedPreferencesUtil.putString("city_area_from_gaode", region);

                        String resultCallBack = getResult(latitude, longitude, detailAddress, strCity, region);
                        function.onCallBack(resultCallBack);
                    } else {
                        String msg = "location Error, ErrCode:" +
                                aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
                        String resultCallBack = new ResultCallBack().onResultCallBack(1, msg, null);
                        function.onCallBack(resultCallBack);
                    }
                } else {
                    String resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
                    function.onCallBack(resultCallBack);
                }
            }
        });
    }

    /**
     * gps84[0] is read as latitude and gps84[1] as longitude, in the same order the arguments are
     * passed to the converter.
     */
    private String getResult(double latitude, double longitude, String detailAddress, String cityName, String region) {
        JSONObject jsonObject = new JSONObject();
        double[] gps84 = GPSUtil.gcj02_To_Gps84(latitude, longitude);
        try {
            jsonObject.put("latitude", gps84[0]);
            jsonObject.put("longitude", gps84[1]);
            jsonObject.put("detailAddress", detailAddress);
            jsonObject.put("cityName", cityName);
            jsonObject.put("region", region);
            return new ResultCallBack().onResultCallBack(0, "true", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultCallBack().onResultCallBack(1, "fail", null);
        }
    }
}
