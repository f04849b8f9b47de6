package com.ali.zw.foundation.maprouter.map;

import android.content.Context;
import android.net.Uri;

public class BaiduMap extends BaseMap {

    /**
     * Coordinates go out as GCJ-02 without conversion, latitude first: 30.27, 120.15 gives
     * destination=30.27,120.15.
     */
    @Override
    public StringBuffer getMapUrl(Context context,MapInfo locationInfo) {
        // 目的地位置，坐标系，地图类型
        return new StringBuffer("baidumap://map/navi")
                .append("?coord_type=gcj02")
                .append("&destination=")
                .append(locationInfo.latitude)
                .append(",")
                .append(locationInfo.longitude)
                .append("&src=").append(context.getPackageName());
    }

    /**
     * Origin and destination each pack a name and a lat,lng pair into one parameter; src carries
     * the calling app's package name.
     */
    @Override
    protected StringBuffer getMapUrl(Context context, MapInfo from, MapInfo to) {
        return new StringBuffer("baidumap://map/direction")
                .append("?coord_type=gcj02")
                .append("&origin=").append("name:"+(from.locationName == null ? "" : Uri.encode(from.locationName))).append("|latlng:").append(from.latitude).append(",").append(from.longitude)
                .append("&destination=").append("name:"+(to.locationName == null ? "" : Uri.encode(to.locationName))).append("|latlng:").append(to.latitude).append(",").append(to.longitude)
                .append("&src=").append(context.getPackageName());
    }

    @Override
    public int index() {
        return 1;
    }

    @Override
    public String getAppName() {
        return "百度地图";
    }

    @Override
    public String getPackageName() {
        return "com.baidu.BaiduMap";
    }



}
