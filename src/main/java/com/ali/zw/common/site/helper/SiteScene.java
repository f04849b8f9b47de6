/*
 * String constants for scene tags, parameter keys and a province code used by the site code.
 */
package com.ali.zw.common.site.helper;

public class SiteScene {

    public static final String SCENE_HOME = "SCENE_HOME";

    public static final String SITE_API = "siteAPI";

    public static final String PROXY_ID = "proxy_id";


    /**
     * 省的code
     */
    public static final String PROVINCE_CODE = "province_code";

    /**
     * 市的code
     */
    public static final String INITIAL_CITY_CODE = "initial_city_code";

    /**
     * 浙江站的省的code
     */
    public static final String ZJ_PROVINCE_CODE = "330000";
    /**
     * 关闭定位
     */
    public static final String DISABLE_LBS = "disableLBS";
}
