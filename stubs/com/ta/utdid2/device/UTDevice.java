// Stand-in for the closed Alibaba UTDID SDK (com.ta.utdid2.device.UTDevice): only getUtdid, which
// here gives a random id made once per install and kept in the app's preferences.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {

    private static final String SP_NAME = "utdid_stand_in";
    private static final String KEY = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String utdid = sp.getString(KEY, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, utdid).apply();
        }
        return utdid;
    }
}
