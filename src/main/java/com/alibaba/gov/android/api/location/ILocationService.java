package com.alibaba.gov.android.api.location;

/**
 * Location and geocoding; results arrive through callbacks, not return values.
 */
public interface ILocationService {

    /**
     * 开始定位，回调定位数据
     * @param locationListener 回调定位数据的Listener
     */
    void startLocation(ILocationListener locationListener);

    /**
     * 开始定位，回调定位数据
     * @param locationListener 回调定位数据的Listener
     */
    void startLocationWithoutPermissionRequest(ILocationListener locationListener);

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 获取地址
     * @param address 省市区，区不能为空，
     * @param city 城市市不可为空
     * @param onResultListener 回调地址信息
     */
    void getGeocode(String address, String city, OnResultListener onResultListener);

    /**
     * 获取地址信息
     * @param latitude 纬度数值
     * @param longitude 经度数值
     * @param radius 范围，单位米
     * @param onResultListener 回调地址信息
     */
    void getReGeocode(double latitude, double longitude, float radius, OnResultListener onResultListener);
}
