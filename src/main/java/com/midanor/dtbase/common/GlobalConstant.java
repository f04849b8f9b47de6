/*
 * Shared string keys, a default city code and the status value that marks a service as under
 * maintenance.
 */
package com.midanor.dtbase.common;

/**
 * 存放常量
 */

public interface GlobalConstant {

    String CITY_CODE = "city_location";

    String CITY_NEWS = "CityNews";

    String CITY_TEMPLATE = "CityTemplate";

    String BANNER_SERVICE_NAME = "banner_service_name";

    //默认城市编码
    String DEFAULT_CITY_CODE = "339900";

    /**
     * ColorFilterUtil compares statuses with this value to choose between greyed and normal views.
     */
    int MAINTAIN = 4;

    String U_MOBILE_PHONE = "mobile_phone";//个人信息

    String U_REAL_NAME = "real_name";//个人信息

    String U_CITY_NAME = "city_name";//个人信息

    String U_CITY_LOCATION_NAME = "city_location_name";//首页定位城市

    String IP = "ip";//ip地址

}
