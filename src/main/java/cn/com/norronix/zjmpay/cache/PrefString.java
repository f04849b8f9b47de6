/*
 * String-valued preference entry built on PrefKey.
 */
package cn.com.norronix.zjmpay.cache;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefString extends PrefKey {

    public PrefString(String key) {
        super(key);
    }

    public void setValue(String str) {
        // Null or empty strings remove the key instead of storing an empty value.
        if (TextUtils.isEmpty(str)) {
            clear();
        } else {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(getKey(), str);
            editor.apply();
        }
    }

    public String getValue() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as an empty string, never null, so callers cannot tell a missing
        // entry from a cleared one.
        return prefs.getString(getKey(), "");
    }
}
