package com.ellaza.android.location;

/**
 * 定位状态码
 */
public final class LocationType {

	/**
	 * gps: 可见的卫星数量为零。通常，在服务中断或恶劣的天气情况下，或者当设备处于飞行模式时,会发生这种情况。
	 * 在行条件下，它可能会持续几个小时到几天的时间。
	 */
	public static final int GPS_OUT_OF_SERVICE = 0;

	/**
	 * gps: 该设备目前不能获取定位
	 */
	public static final int GPS_TEMPORARILY_UNAVAILABLE = 1;

	/**
	 * gps: 该设备目前可获取定位
	 */
	public static final int GPS_AVAILABLE = 2;

	/**
	 * netWork: 成功获取到数据
	 */
	public static final int NETWORK_AVAILABLE = 3;

	/**
	 * netWork: 服务器初始化网络不可用
	 */
	public static final int NETWORK_INIT_NETWORK_REF_FAIL = 4;

	/**
	 * netWork: 网络不可用
	 */
	public static final int NETWORK_ERROR = 5;

	/**
	 * netWork: 我方服务器错误
	 */
	public static final int NETWORK_SERVER_ERROR = 6;

	/**
	 * netWork: 网络定位数据发生变化
	 */
	public static final int NETWORK_LOCATION_CHANGED = 7;

	/**
	 * 第一次请求定位状态、 尚未返回结果
	 */
	public static final int FIRST_REQUEST_UNKNOWN = 1000;

	/**
	 * 第一次请求定位状态、 请求失败
	 */
	public static final int FIRST_REQUEST_FAILURE = 1001;

	/**
	 * 第一次请求定位状态、 请求成功
	 */
	public static final int FIRST_REQUEST_SUCCESS = 1002;

}
