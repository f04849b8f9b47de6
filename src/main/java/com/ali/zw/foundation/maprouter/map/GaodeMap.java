package com.ali.zw.foundation.maprouter.map;

import android.content.Context;
import android.net.Uri;

public class GaodeMap extends BaseMap {

    @Override
    public StringBuffer getMapUrl(Context context, MapInfo locationInfo) {
        return new StringBuffer("amapuri://route/plan/"+"")//路径规划
                .append("?sourceApplication=")
                .append("浙里办")
                .append("&lat=")
                .append(locationInfo.latitude)
                .append("&lon=")
                .append(locationInfo.longitude)
                .append("&dev=0");
    }

    @Override
    protected StringBuffer getMapUrl(Context context, MapInfo from, MapInfo to) {
        return new StringBuffer("amapuri://route/plan/"+"")//路径规划-起点
                .append("?sourceApplication=")
                .append("浙里办")
                .append("&sname=").append(encodeName(from.locationName))
                .append("&dname=").append(encodeName(to.locationName))
                .append("&slat=").append(from.latitude)
                .append("&slon=").append(from.longitude)
                .append("&dlat=").append(to.latitude)
                .append("&dlon=").append(to.longitude)
                .append("&dev=0");
    }

    /**
     * A null name becomes an empty parameter value rather than the text null that
     * StringBuffer.append would write; other names are percent-encoded so a space or & cannot
     * split the query.
     */
    private static String encodeName(String name) {
        return name == null ? "" : Uri.encode(name);
    }

    @Override
    public int index() {
        return 1;
    }

    @Override
    public String getAppName() {
        return "高德地图";
    }

    @Override
    public String getPackageName() {
        return "com.autonavi.minimap";
    }

}
