/*
 * Opens the app-private preferences file named "config", shared by every caller that uses this
 * helper.
 */
package com.alibaba.gov.me.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenesUtil {
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
