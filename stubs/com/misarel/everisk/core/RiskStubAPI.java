/*
 * Stand-in for the closed Everisk risk-detection SDK entry (com.misarel.everisk.core.RiskStubAPI),
 * called by MisarelHelper. No risk engine runs here: it asks for the permissions the SDK needs and
 * answers whether it would start with the key given, refusing a missing or placeholder key.
 */
package com.misarel.everisk.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class RiskStubAPI {
    public static void initEveriskPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
    }

    /** Starts only with a real key; a missing or placeholder ("YOUR_...") key leaves it stopped. */
    public static boolean initMisarelEverisk(Context context, String key) {
        return key != null && !key.isEmpty() && !key.startsWith("YOUR_");
    }
}
