// Stand-in for the Alipay push SDK's SharedPrefStore (closed SDK, not served by any registry): string values
// in the app's private preferences file that the subclass names.
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefStore {
    private final Context mContext;

    protected SharedPrefStore(Context context) {
        mContext = context;
    }

    public abstract String getPrefKey();

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(getPrefKey(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public boolean putString(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }
}
