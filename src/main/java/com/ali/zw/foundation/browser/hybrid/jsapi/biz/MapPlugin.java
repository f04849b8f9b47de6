/*
 * Opens native map screens for the web page: locate and search start LocationMapActivity, and
 * zjnavi starts NaviActivity with a start point and an end point. Each action first stores its
 * callback in BrowserManager as the map callback, so results reach the page through
 * BrowserManager. Only parse failures in search and zjnavi are answered here, with onFailure.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.content.Intent;
import android.os.Bundle;

import com.ali.zw.biz.common.activity.LocationMapActivity;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.ddhybridengine.mapbar.NaviActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地图相关api
 */

public class MapPlugin extends ApiPlugin {


    /**
     * Three action names are dispatched; any other returns false.
     */
    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("locate".equals(action)) {
            locate(data,callback);
        } else if ("search".equals(action)) {
            search(data,callback);
        } else if ("zjnavi".equals(action)) {
            zjnavi(data,callback);
        } else {
            return  false;
        }

        return true;
    }

    /**
     * 获取位置信息
     */
    public void locate(String data, IJSCallback callback) {
        // data is ignored; the callback is registered before the activity starts.
        BrowserManager.getInstance().setMapCallback(callback);
        Intent intent = new Intent(mContext, LocationMapActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 搜索周边并显示结果
     */
    public void search(String data, IJSCallback callback) {
        // Registered before parsing, so the callback stays stored even when the request then
        // fails.
        BrowserManager.getInstance().setMapCallback(callback);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            double latitude;
            double longitude;
            String search;
            // The mere presence of "scope" (its value is never read) selects a nearby search
            // around the stored location with the fixed keyword "餐厅"; otherwise the page must
            // supply latitude, longitude and search, and any missing key throws.
            if(jsonObject1.has("scope")){
                // The fallback strings are parsed only when no stored location exists; a stored
                // value that is not a number throws, and the page gets a failure.
                latitude = Double.valueOf(SharedPreferencesUtil.getString("latitude_from_gaode", "30.228324"));
                longitude = Double.valueOf(SharedPreferencesUtil.getString("longitude_from_gaode", "120.040458"));
                search = "餐厅";
            }else{
                latitude = jsonObject1.getDouble("latitude");
                longitude = jsonObject1.getDouble("longitude");
                search = jsonObject1.getString("search");
            }
            Intent intent = new Intent(mContext, LocationMapActivity.class);
            // The search text and coordinates travel to LocationMapActivity as extras.
            Bundle bundle = new Bundle();
            bundle.putString("search", search);
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }

    }


    /**
     * 跳转到浙江地图导航页
     */
    public void zjnavi(String data, final IJSCallback callback) {
        BrowserManager.getInstance().setMapCallback(callback);
        // Read before parsing; a value of exactly 0 is treated as having no fix and replaced
        // below.
        double startLatitude = RegionUtil.getGpsLatitude();
        double startLongitude = RegionUtil.getGpsLongitude();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            JSONArray endPoint = jsonObject1.getJSONArray("endPoint");
            // type is read as an int and passed on unchanged to NaviActivity.intentFor.
            int type = jsonObject1.getInt("type");
            // endPoint is ordered longitude first, then latitude. Each entry may be a JSON
            // string or a JSON number.
            double endLongitude = endPoint.getDouble(0);
            double endLatitude = endPoint.getDouble(1);
            // 未取到定位时使用默认起点坐标
            mContext.startActivity(NaviActivity.intentFor(mContext,
                    startLatitude == 0 ? 30.13418 : startLatitude,
                    startLongitude == 0 ? 120.082459 : startLongitude,
                    endLatitude, endLongitude, type));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }

    }

}
