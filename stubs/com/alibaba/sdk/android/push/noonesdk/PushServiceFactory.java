// Stand-in for the Aliyun (EMAS) mobile push SDK's PushServiceFactory. There is no push server
// here: the service keeps a device id (a random id kept in the app's preferences, made on first
// registration) and the bound tags on the device, and delivers no messages.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {

    private static LocalPushService sService;
    private static Context sContext;

    /** One service for each Application (the app's start calls this each time it runs). */
    public static synchronized void init(Context context) {
        if (sService == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sService = new LocalPushService(context.getApplicationContext());
        }
    }

    /** Null until init has run, as the callers expect (they null-check it). */
    public static CloudPushService getCloudPushService() {
        return sService;
    }

    static class LocalPushService implements CloudPushService {
        private final SharedPreferences prefs;

        LocalPushService(Context context) {
            prefs = context.getSharedPreferences("cloud_push_standin", Context.MODE_PRIVATE);
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", id).apply();
            }
            if (callback != null) {
                callback.onSuccess(id);
            }
        }

        @Override
        public String getDeviceId() {
            return prefs.getString("deviceId", null);
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            Set<String> bound = new HashSet<>(prefs.getStringSet("tags" + target, new HashSet<String>()));
            if (tags != null) {
                bound.addAll(Arrays.asList(tags));
            }
            prefs.edit().putStringSet("tags" + target, bound).apply();
            if (callback != null) {
                callback.onSuccess(bound.toString());
            }
        }

        @Override
        public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
            Set<String> bound = new HashSet<>(prefs.getStringSet("tags" + target, new HashSet<String>()));
            if (tags != null) {
                bound.removeAll(Arrays.asList(tags));
            }
            prefs.edit().putStringSet("tags" + target, bound).apply();
            if (callback != null) {
                callback.onSuccess(bound.toString());
            }
        }
    }
}
