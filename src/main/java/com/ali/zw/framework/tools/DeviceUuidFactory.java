package com.ali.zw.framework.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.ali.zw.framework.utils.ApplicationUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One id per installation: derived from ANDROID_ID when the device has a usable one, else random,
 * and kept in preferences so every later call returns the same value.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /** The ANDROID_ID many emulators and some old devices share. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static volatile String sUuid;

    public static String getUuid(Context context) {
        if (sUuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (sUuid == null) {
                    // callers may run before the Application is handed to them
                    Context appContext = context != null ? context.getApplicationContext() : ApplicationUtil.context();
                    SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id == null) {
                        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (!TextUtils.isEmpty(androidId) && !SHARED_ANDROID_ID.equals(androidId)) {
                            id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
                        } else {
                            id = UUID.randomUUID().toString();
                        }
                        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
                    }
                    sUuid = id;
                }
            }
        }
        return sUuid;
    }
}
