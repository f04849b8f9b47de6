/*
 * Defines the shared launch flow for map apps. A subclass supplies two URL builders and its
 * package name; gotoMap picks one builder from the coordinates given and hands the result to
 * startMapApp, which fires a VIEW Intent bound to that package. MapInfo carries a latitude, a
 * longitude and an optional name along this path. Two helpers convert points between the Baidu
 * coordinate system and the GCJ-02 system used by the Gaode and Tencent builders.
 */
package com.ali.zw.foundation.maprouter.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 *  对外提供三个方法：getPackageName(),index(),gotoMap()
 *            另外两个方法getMapUrl()是提供给导航过程使用
 */
public abstract class BaseMap {

    /**
     * 目标地坐标 （直接导航）
     * @return 跳转到指定地图URL
     */
    protected abstract StringBuffer getMapUrl(Context context, MapInfo locationInfo);

    /**
     * 目标地坐标 （路径规划）
     * @return 路径规划的url
     */
    protected abstract StringBuffer getMapUrl(Context context, MapInfo from, MapInfo to);

    /**
     * @return 应用名
     */
    public abstract String getAppName();

    /**
     * 包名
     */
    public abstract String getPackageName();

    /**
     * 给dialog弹出的列表排序用的
     */
    public abstract int index();

    /**
     * 对外提供的方法，通过这个方法启动地图应用的导航
     * @param context 用于启动应用的上下文
     * @param curLoc  你的当前位置
     * @param destination   要去的目的地
     */
    public void gotoMap(Context context, MapInfo curLoc, MapInfo destination) {
        // Negative values are rejected, so only destinations with both latitude and longitude at
        // or above zero can be navigated to.
        if (destination.latitude < 0 || destination.longitude < 0){
            throw new IllegalArgumentException("终点坐标错误，经纬度不能小于0");
        }

        StringBuffer url;
        // A negative value marks the current location as unknown: curLoc (-1, 120) gives the
        // one-point URL, while (30.2, 120.1) gives a route starting there.
        if (curLoc.latitude < 0 || curLoc.longitude < 0){
            // 用户没有传你的客户当前位置，只能走直接地图导航
            url = getMapUrl(context, destination);
        }else {
            url = getMapUrl(context, curLoc, destination);
        }
        startMapApp(context, url);
    }

    /**
     * 启动指定地图App
     * @param url ：内容格式是地图规定的，不同地图内容不同
     */
    protected void startMapApp(Context context, StringBuffer url){
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With a package set, the URI opens only in the chosen map app; if that app is missing,
        // startActivity throws ActivityNotFoundException instead of offering a chooser.
        intent.setPackage(getPackageName());
        intent.setData(Uri.parse(url.toString()));
        intent.setAction("android.intent.action.VIEW");
        context.startActivity(intent);
    }



    public static class MapInfo {
        public MapInfo(double lat, double lon, String name){
            this.latitude = lat;
            this.longitude = lon;
            this.locationName = name;
        }
        public String locationName;  //地址
        public double latitude;     //纬度
        public double longitude;    //经度
    }

    /*************************以下是百度坐标系与高德腾讯坐标系转换************************/
    /**
     * 将百度坐标系转换成高德腾讯坐标系
     * @param loc 百度坐标
     * @return 对应高德的坐标系
     */
    public MapInfo BD2GCJ(MapInfo loc){
        // Reverses GCJ2BD by removing the fixed offset first and then correcting the point's
        // radius and angle in polar form before converting back to longitude and latitude; the
        // name is carried over unchanged.
        double x = loc.longitude - 0.0065, y = loc.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double lon = z * Math.cos(theta); // 经度
        double lat = z * Math.sin(theta); // 纬度

        return new MapInfo(lat, lon, loc.locationName);
    }

    /**
     * 将高德腾讯坐标转成百度坐标
     * @param loc 高德腾讯坐标系
     * @return 百度坐标系
     */
    public MapInfo GCJ2BD(MapInfo loc){
        double x = loc.longitude, y = loc.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // The offset is added after the polar correction, the reverse order of BD2GCJ, so the two
        // calls roughly undo each other.
        double lon = z * Math.cos(theta) + 0.0065;
        double lat = z * Math.sin(theta) + 0.006;

        return new MapInfo(lat, lon, loc.locationName);
    }

}
