/*
 * Returns the device's position and address to the page. execute first asks for
 * ACCESS_FINE_LOCATION through PermissionProposer; the granted path continues to requestLocation,
 * while a denial fails with code 6. requestLocation looks up ILocationService via ServiceManager
 * and starts it with a listener whose location map is unpacked into address fields and
 * coordinates. handleResult converts the coordinates with GPSUtil and sends them together with the
 * address fields as one JSON object through the same IJSCallback.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.Manifest;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.framework.permission.PermissionProposer;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.GPSUtil;

import java.util.Map;

/**
 * 获取当前经纬度和地址接口
 */
public class GetLocationPlugin extends EGApiPlugin {
    @Override
    public void execute(final JSONObject params, final IJSCallback callback) {
        // The try covers only building and starting the permission task; work done later inside
        // the granted or denied runnables is outside it.
        try {
            PermissionProposer
                    .buildPermissionTask(mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                    .setTaskOnPermissionGranted(new Runnable() {
                        @Override
                        public void run() {
                            requestLocation(params, callback);
                        }
                    })
                    .setTaskOnPermissionDenied(new Runnable() {
                        @Override
                        public void run() {
                            GLog.e("JupiterPlugin", "permissionDenied");
                            callback.onFailure(6, "应用权限不足 ACCESS_FINE_LOCATION");
                        }
                    })
                    .execute();
        } catch (Exception e) {
            GLog.e("JupiterPlugin", Log.getStackTraceString(e));
            callback.onFailure(e.getMessage());
        }
    }

    private void requestLocation(final JSONObject params, final IJSCallback callback) {
        final ILocationService locationService = ServiceManager.getInstance().getService(ILocationService.class.getName());
        // Code 5 marks an unregistered service, the same code other plugins use for a missing
        // service.
        if( locationService == null){
            GLog.e("JupiterPlugin", "locationService is null");
            callback.onFailure(5,"服务未初始化：locationService为空。");
        }else{
            locationService.startLocation(new ILocationListener() {
                @Override
                public void onLocationChanged(Map<String,Object> locationMessage) {
                    // A null or empty map counts as a failed fix and is reported with code 1.
                    if( locationMessage == null || locationMessage.isEmpty() ){
                        callback.onFailure(1, "定位SDK获取定位失败");
                    }else{
                        // String.valueOf turns a missing entry into the text "null" rather than a
                        // null reference, so these four strings are never null.
                        String address  = String.valueOf(locationMessage.get("address"));
                        String cityName = String.valueOf(locationMessage.get("city"));
                        String region   = String.valueOf(locationMessage.get("district"));
                        String townCode = String.valueOf(locationMessage.get("adCode"));
                        // Coordinates may arrive as numbers or strings; passing through
                        // String.valueOf lets parseDouble accept either, e.g. 30.27 or "30.27".
                        double latitude = Double.parseDouble(String.valueOf(locationMessage.get("latitude")));
                        double longitude= Double.parseDouble(String.valueOf(locationMessage.get("longitude")));
                        handleResult(latitude,longitude,address,cityName,region, townCode, callback);
                    }

                }

                @Override
                public void onLocationServicesStatusChanged(boolean finishFlag) {
                    // nothing.
                }
            });
        }
    }

    private void handleResult(final double latitude, final double longitude, final String detailAddress,
                              final String cityName, final String region, final String townCode,
                              final IJSCallback callback) {
        JSONObject jo2 = new JSONObject();
        // gcj02_To_Gps84 returns a two-element array that is read as latitude at index 0 and
        // longitude at index 1.
        double[] gpsCoord = GPSUtil.gcj02_To_Gps84(latitude, longitude);
        try {
            // The reply renames the listener's keys: address becomes detailAddress, city becomes
            // cityName, district becomes region and adCode becomes townCode.
            jo2.put("latitude", Double.valueOf(gpsCoord[0]));
            jo2.put("longitude", Double.valueOf(gpsCoord[1]));
            jo2.put("detailAddress", detailAddress);
            jo2.put("cityName", cityName);
            jo2.put("region", region);
            jo2.put("townCode", townCode);
            callback.onSuccess(jo2);
        } catch (JSONException e) {
            callback.onFailure(1, "未知错误");
        }
    }
}
