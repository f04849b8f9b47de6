package com.ali.zw.foundation.maprouter.map;

import android.content.Context;
import android.net.Uri;

public class TencentMap extends BaseMap {

    @Override
    public StringBuffer getMapUrl(Context context,MapInfo locationInfo) {
        // Start is the fixed label 我的位置 with no coordinate; tocoord is latitude first, e.g.
        // tocoord=30.27,120.15.
        return new StringBuffer("qqmap://map/routeplan")
                .append("?type=drive")
                .append("&from=我的位置")   //起点
                .append("&tocoord=")
                .append(locationInfo.latitude)
                .append(",")
                .append(locationInfo.longitude)
                .append("&referer=你的key");    //第三方调用标识
    }


    @Override
    protected StringBuffer getMapUrl(Context context, MapInfo from, MapInfo to) {
        // Both ends carry a name and a lat,lng pair, like the single-point form with fromcoord
        // added.
        return new StringBuffer("qqmap://map/routeplan")
                .append("?type=drive")
                .append("&from=").append(from.locationName == null ? "" : Uri.encode(from.locationName))
                .append("&fromcoord=").append(from.latitude).append(",").append(from.longitude)  //起点
                .append("&to=").append(to.locationName == null ? "" : Uri.encode(to.locationName))
                .append("&tocoord=").append(to.latitude).append(",").append(to.longitude)
                .append("&referer=").append("YOUR_TENCENT_MAP_KEY");    //第三方调用标识
    }

    /**
     * Sort key for the dialog list; the lowest value among the three maps.
     */
    @Override
    public int index() {
        return 0;
    }

    @Override
    public String getAppName() {
        return "腾讯地图";
    }

    @Override
    public String getPackageName() {
        return "com.tencent.map";
    }


}
