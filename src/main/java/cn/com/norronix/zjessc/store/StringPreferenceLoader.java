package cn.com.norronix.zjessc.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.norronix.zjessc.ZjEsscSDK;

/**
 * One string in the SDK's preferences file; the other loaders keep their values in the same file.
 */
public class StringPreferenceLoader {
    static final String NAME = "zj_essc_store";
    final String key;

    public StringPreferenceLoader(String key) {
        this.key = key;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    SharedPreferences prefs() {
        return prefs(ZjEsscSDK.getConfig().context);
    }

    /**
     * @return null when nothing is stored
     */
    public String load() {
        return prefs().getString(key, null);
    }

    public void save(String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove() {
        prefs().edit().remove(key).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
