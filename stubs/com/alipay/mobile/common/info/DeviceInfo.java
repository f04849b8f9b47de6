// Stand-in for the mPaaS DeviceInfo (closed SDK, not served by any registry): the device id (the platform's
// ANDROID_ID) and a client id made once for this install and kept in the app's private preferences.
package com.alipay.mobile.common.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class DeviceInfo {
    private final String mDid;
    private final String clientId;

    private DeviceInfo(Context context) {
        mDid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences prefs = context.getSharedPreferences("mpaas_device_info", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        clientId = id;
    }

    public static DeviceInfo createInstance(Context context) {
        return new DeviceInfo(context);
    }

    public String getmDid() {
        return mDid;
    }

    public String getClientId() {
        return clientId;
    }
}
