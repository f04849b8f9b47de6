/*
 * Keeps the last city and area codes and the current site proxy id in one private
 * SharedPreferences file. Every method opens that file anew through Tools.getContext(). Getters
 * return null until the matching save has run, or after clearSiteInfo.
 */
package com.ali.zw.common.site.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.zw.framework.tools.Tools;

public class SiteInfoHelper {

    /**
     * Used both as the preferences file name and as the prefix of every key below.
     */
    private static final String SP_KEY = "com.ali.zw.common.site.helper.SiteInfoHelper";
    /**
     * 用于存储上次存储的城市的code
     */
    private static final String LAST_CITY_CODE = SP_KEY + "last_city_code";

    /**
     * 用于存储上次存储的地区的code
     */
    private static final String LAST_AREA_CODE = SP_KEY + "last_area_code";

    /**
     * 当前站点代理 proxyId
     */
    private static final String CURRENT_SITE_PROXY_ID = SP_KEY + "site_proxy_id";

    /**
     * 第一次lbs进入地图页面定位到的code
     */
    private static final String FIRST_MAP_LOCATION_CODE = SP_KEY + "last_map_location_code";

    private static SharedPreferences getSharedPreferences() {
        Context context = Tools.getContext();
        return context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * 用于保存定位信息
     */
    public static void saveLocationInfo(String lastCityCode, String lastAreaCode) {
        // Two separate edits, each applied asynchronously, so a crash between them could store the
        // city code without the area code.
        getSharedPreferences().edit().putString(LAST_CITY_CODE, lastCityCode).apply();
        getSharedPreferences().edit().putString(LAST_AREA_CODE, lastAreaCode).apply();
    }

    /**
     * 获取上次保存的城市code
     */
    public static String getLastSaveCityCode() {
        // Returns null if no city code was saved or if the file was cleared.
        return getSharedPreferences().getString(LAST_CITY_CODE, null);
    }

    /**
     * 获取上次保存的地区code
     */
    public static String getLastSaveAreaCode() {
        return getSharedPreferences().getString(LAST_AREA_CODE, null);
    }

    /**
     * 清除站点相关信息
     */
    public static void clearSiteInfo() {
        // Clears the whole file, including the proxy id, not just the location codes.
        getSharedPreferences().edit().clear().apply();
    }


    /**
     * 保存站点代理id
     */
    public static void saveSiteProxyId(String proxyId) {
        getSharedPreferences().edit().putString(CURRENT_SITE_PROXY_ID, proxyId).apply();
    }

    /**
     * 获取上次保存的站点代理id
     */
    public static String getCurrentSiteProxyId() {
        return getSharedPreferences().getString(CURRENT_SITE_PROXY_ID, null);
    }

}
