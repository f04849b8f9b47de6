/*
 * Wraps one private SharedPreferences file: writes go through a lazily created editor and reach
 * the file only when commit runs, while reads return an empty string for missing or empty values.
 */
package com.alibaba.analytics.core.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.analytics.utils.StringUtils2;

/**
 * SharedPreferences wrapper
 */
class PrefsStore {
    private String configName = "";
    /**
     * Stays null when the context is null; every method then does nothing or returns empty.
     */
    private SharedPreferences prefs = null;
    /**
     * Made on the first putString and kept afterward, since commit never clears it.
     */
    private SharedPreferences.Editor editor = null;
    private Context mContext = null;

    public PrefsStore(Context context, String configName) {
        this.configName = configName;
        this.mContext = context;
        if (context != null) {
            prefs = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        }
    }

    private void ensureEditor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }  
    
    public void putString(String key, String val) {
        ensureEditor();
        if (editor != null) {
            editor.putString(key, val);
        }
    }

    public boolean commit() {
        if (editor != null) {
            // support only after 2.3
            if (Build.VERSION.SDK_INT >= 9) {
                // apply returns at once and writes in the background; commit blocks until written.
                editor.apply();
            } else {
                editor.commit();
            }
        }
        if (prefs!=null && mContext!=null) {
            prefs = mContext.getSharedPreferences(configName, Context.MODE_PRIVATE);
        }
        return true;
    }

    public String getString(String key) {
        if (prefs != null) {
            String result = prefs.getString(key, "");
            if (!StringUtils2.isEmpty(result)) {
                return result;
            }
        }
        return "";
    }
}
