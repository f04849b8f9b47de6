/*
 * Names one entry in the default SharedPreferences of the SDK's configured context and can remove
 * it; each instance reads the context from the ZjMedicalPaySDK config when it is created.
 */
package cn.com.norronix.zjmpay.cache;

import android.content.Context;
import android.preference.PreferenceManager;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

public class PrefKey {

    String key;

    Context context = ZjMedicalPaySDK.getConfig().context;

    public PrefKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void clear() {
        // apply writes asynchronously, so the removal may not be on disk yet when this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(getKey()).apply();
    }
}
