/*
 * Static helper that gets a SharedPreferences editor only when the preferences object is non-null.
 */
package com.ali.zw.framework.ktx;

import android.content.SharedPreferences;

/**
 * 扩展shrepreferense使其不用每次都要判空
 */

public class SharedPreferencesExt {
    public static void update(SharedPreferences sharedPreferences, boolean commit) {

        SharedPreferences.Editor edit;
        // A null argument makes the method return without doing anything.
        if (sharedPreferences != null) {
            edit = sharedPreferences.edit();
        }

    }
}
