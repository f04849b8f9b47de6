/*
 * Persists site selection state in the app's shared preferences: the last city code, last area
 * code and current site proxy id, each a string under a key prefixed with this class's full name.
 * Getters return null when nothing has been saved, and clearSiteInfo removes all of these keys in
 * one edit.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class SiteInfoHelper {

    /**
     * The class-name prefix keeps these keys apart from other entries in the same shared
     * preferences file.
     */
    private static final String SP_KEY = SiteInfoHelper.class.getName();

    private static final String LAST_CITY_CODE = SP_KEY + "last_city_code";
    private static final String LAST_AREA_CODE = SP_KEY + "last_area_code";
    private static final String CURRENT_SITE_PROXY_ID = SP_KEY + "site_proxy_id";
    private static final String FIRST_MAP_LOCATION_CODE = SP_KEY + "last_map_location_code";

    private static SharedPreferences getSharedPreferences() {
        return SharedPreferencesUtil.getSharedPreferences();
    }

    /**
     * Each code goes through its own edit; passing null for a code removes that key, so its getter
     * returns null again.
     */
    public static void saveLocationInfo(String cityCode, String areaCode) {
        getSharedPreferences().edit().putString(LAST_CITY_CODE, cityCode).apply();
        getSharedPreferences().edit().putString(LAST_AREA_CODE, areaCode).apply();
    }

    public static String getLastSaveCityCode() {
        return getSharedPreferences().getString(LAST_CITY_CODE, null);
    }

    public static String getLastSaveAreaCode() {
        return getSharedPreferences().getString(LAST_AREA_CODE, null);
    }


    public static void clearSiteInfo() {
        // Clears only this class's keys from the shared preferences file returned by the utility.
        getSharedPreferences().edit().remove(LAST_CITY_CODE).remove(LAST_AREA_CODE)
                .remove(CURRENT_SITE_PROXY_ID).remove(FIRST_MAP_LOCATION_CODE).apply();
    }

    /**
     * A null proxy id removes the stored value, so getCurrentSiteProxyId returns null afterwards.
     */
    public static void saveSiteProxyId(String proxyId) {
        getSharedPreferences().edit().putString(CURRENT_SITE_PROXY_ID, proxyId).apply();
    }

    public static String getCurrentSiteProxyId() {
        return getSharedPreferences().getString(CURRENT_SITE_PROXY_ID, null);
    }
}
