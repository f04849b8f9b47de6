// Stand-in for the Alipay account SDK's (aliuser, closed) preferences file: a named platform
// preferences file whose edits are kept until commit.
package com.ali.user.mobile.accountbiz.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class AUSharedPreferences {
    private final Context context;
    private final String name;
    private final int mode;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public AUSharedPreferences(Context context, String name, int mode) {
        this.context = context;
        this.name = name;
        this.mode = mode;
    }

    /** Opens the file (once). */
    public void init() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, mode);
        }
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
    }

    /** Writes the edits made since the last commit; true when they are written (or there are none). */
    public boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean written = editor.commit();
        editor = null;
        return written;
    }
}
