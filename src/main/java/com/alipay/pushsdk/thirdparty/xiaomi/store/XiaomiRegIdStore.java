/*
 * Persists the Xiaomi registration id under key reg_id in a SharedPrefStore named by the pref key
 * mi_value, through a lazily created singleton. The static save and get return false or null when
 * given a null context, and save also returns false for a null id.
 */
package com.alipay.pushsdk.thirdparty.xiaomi.store;

import android.content.Context;

import com.alipay.pushsdk.util.SharedPrefStore;

public class XiaomiRegIdStore extends SharedPrefStore {

    private static XiaomiRegIdStore instance;

    @Override
    public final String getPrefKey() {
        return "mi_value";
    }

    private static XiaomiRegIdStore getInstance(Context context) {
        if (instance == null) {
            synchronized (XiaomiRegIdStore.class) {
                if (instance == null) {
                    // The application context is kept so that the long-lived singleton does not
                    // hold on to an Activity.
                    instance = new XiaomiRegIdStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private XiaomiRegIdStore(Context context) {
        super(context);
    }

    public static boolean saveRegId(Context ctx, String regId) {
        return ctx == null || regId == null ? false : getInstance(ctx).putString("reg_id", regId);
    }

    public static String getRegId(Context ctx) {
        return ctx == null ? null : getInstance(ctx).getString("reg_id");
    }
}
