/*
 * Stand-in for the closed Everisk risk-detection SDK entry (com.misarel.everisk.core.RiskStubAPI),
 * called by MisarelHelper. No risk engine runs here: it asks for the permissions the SDK needs, and
 * its key check, a vendor's licence check, always refuses, so the engine never starts.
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

    /** The key is never accepted: the engine stays stopped. */
    public static boolean initMisarelEverisk(Context context, String key) {
        return false;
    }
}
