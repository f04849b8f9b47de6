/*
 * Reports whether location services are switched on. From KitKat it reads the secure location-mode
 * setting, and on older releases it reads the list of allowed providers.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class LocationUtil {

    public static boolean isLocationEnabled(Context context) {
        int locationEnable = 0;
        // From KitKat, LOCATION_MODE is 0 when location is off and non-zero for any other mode. A
        // missing setting is treated as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationEnable = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProvider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Before KitKat, any non-empty provider list, such as "gps", counts as enabled.
            if (TextUtils.isEmpty(locationProvider)) {
                locationEnable = 0;
            } else {
                locationEnable = 1;
            }
        }
        return locationEnable != 0;
    }
}
