/*
 * Bridges three map calls from the web page to native map screens. Each call first stores the
 * page's callback in the static TempEGHelper.mMapCallback slot, replacing any earlier one, and
 * then starts an activity. The plugin never calls that callback itself. locate opens the map
 * screen with no extras. search opens the same screen with a keyword and a centre point. zjnavi
 * builds a route from the device's GPS position to a point given by the page. Errors are printed
 * and swallowed, so the page gets no failure callback.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.content.Intent;
import android.os.Bundle;

import com.ali.zw.biz.common.activity.LocationMapActivity;
import com.ali.zw.foundation.jupiter.hybrid.helper.TempEGHelper;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.midanor.zhengwuwang.ddhybridengine.mapbar.NaviActivity;

public class EGMapPlugin extends ApiPlugin {
    IJSCallback mCallback;

    @Override
    public boolean execute(String methodName, JSONObject params, IJSCallback callback) {
        // Names not listed here return false without touching the callback.
        if ("locate".equals(methodName)) {
            locate(params, callback);
            return true;
        } else if ("search".equals(methodName)) {
            search(params, callback);
            return true;
        } else if ("zjnavi".equals(methodName)) {
            zjnavi(params, callback);
            return true;
        }
        return false;
    }

    /*
		 * 浏览地图
		 */
    public void locate(JSONObject params, IJSCallback mMapCallback) {
        // locate ignores params and just opens the map screen with no extras.
        TempEGHelper.mMapCallback = mMapCallback;
        Intent intent = new Intent(mContext, LocationMapActivity.class);
        mContext.startActivity(intent);
    }

    /*
     * 查找 POI 信息
     */

    public void search(JSONObject params, IJSCallback mMapCallback) {
        TempEGHelper.mMapCallback = mMapCallback;
        try {
            double latitude = 0;
            double longitude = 0;
            String search = null;
            // Any non-null "scope" switches to a nearby search with the fixed keyword, so the
            // page's own search text and coordinates are ignored.
            if (params.getString("scope") != null) { //附近查询
                String latitudeString = "30.228324";
                String longitudeString = "120.040458";
                // The built-in coordinate strings are used only when no value has been saved under
                // these preference keys.
                latitudeString = SharedPreferencesUtil.getString("latitude_from_gaode", latitudeString);
                // A stored value that is not a number makes Double.valueOf throw; the catch below
                // then skips opening the screen.
                latitude = Double.valueOf(latitudeString);
                longitudeString = SharedPreferencesUtil.getString("longitude_from_gaode", longitudeString);
                longitude = Double.valueOf(longitudeString);
                search = "餐厅";
            } else { //普通查询
                // getDouble returns a boxed value, so a missing latitude or longitude fails on
                // unboxing and is caught below.
                latitude = params.getDouble("latitude");
                longitude = params.getDouble("longitude");
                search = params.getString("search");
            }

            Intent intent = new Intent(mContext, LocationMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("search", search);
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void zjnavi(JSONObject params, IJSCallback mMapCallback) {
        TempEGHelper.mMapCallback = mMapCallback;
        double latitude = 30.13418;
        double longitude = 120.082459;
        // The GPS reading replaces the initial constants at once. A zero reading is treated as "no
        // fix", and the same fixed start point is used instead at the intent below.
        latitude = RegionUtil.getGpsLatitude();
        longitude = RegionUtil.getGpsLongitude();
        double endLatitude = 0;
        double endLongitude = 0;
        int type = 0;
        try {
            // endPoint is read as a two-element array. Index 0 goes to endLatitude and index 1 to
            // endLongitude. A missing array throws here and no navigation starts.
            JSONArray address = params.getJSONArray("endPoint");
            // getIntValue yields 0 when "type" is absent.
            type = params.getIntValue("type");
            endLatitude = address.getDoubleValue(0);
            endLongitude = address.getDoubleValue(1);


            Intent intent = NaviActivity.intentFor(mContext, latitude == 0 ? 30.13418 : latitude, longitude == 0 ? 120.082459 : longitude, endLongitude, endLatitude, type);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
