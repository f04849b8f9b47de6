/*
 * Wraps RiskStubAPI setup in an eagerly created singleton. requestPermission hands the library an
 * Activity, and init starts it with the fixed key.
 */
package com.midanor.misarel;

import android.app.Activity;
import android.content.Context;

import com.misarel.everisk.core.RiskStubAPI;

public class MisarelHelper {

    private static final MisarelHelper ourInstance = new MisarelHelper();

    private static final String KEY = "YOUR_MISAREL_EVERISK_KEY";

    public static MisarelHelper getInstance() {
        return ourInstance;
    }

    private MisarelHelper() {
    }

    public void requestPermission(Activity activity) {
        RiskStubAPI.initEveriskPermission(activity);
    }

    public void init(Context context){
        // Passes the application context rather than the caller's, so no Activity is held.
        RiskStubAPI.initMisarelEverisk(context.getApplicationContext(), KEY);
    }
}
