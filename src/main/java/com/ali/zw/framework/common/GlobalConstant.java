/*
 * Shared constants; as interface fields they are implicitly public static final, so classes that
 * implement the interface can use them without a prefix.
 */
package com.ali.zw.framework.common;

public interface GlobalConstant {

    /**
     * A literal city code, unlike the lowercase key-name strings below.
     */
    String DEFAULT_CITY_CODE = "339900";
    String CITY_CODE = "city_location";

    String IP = "ip";

    String U_CITY_NAME = "city_name";
    String U_CITY_LOCATION_NAME = "city_location_name";
    String U_REAL_NAME = "real_name";
    String U_MOBILE_PHONE = "mobile_phone";

    String CITY_NEWS = "CityNews";
    String CITY_TEMPLATE = "CityTemplate";
    String BANNER_SERVICE_NAME = "banner_service_name";
    int MAINTAIN = 4;


}
