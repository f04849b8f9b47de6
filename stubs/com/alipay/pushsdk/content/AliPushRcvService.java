// Stand-in for the Alipay push SDK's receiving service (closed SDK, not served by any registry). There is no
// push server in this build: a vendor channel's token is kept in the app's private preferences with its
// channel, where the push registration would read it.
package com.alipay.pushsdk.content;

import android.content.Context;

import com.alipay.pushsdk.util.SharedPrefStore;

public class AliPushRcvService {

    public static void startAliPushService(Context context, String token, int osType) {
        SharedPrefStore store = new SharedPrefStore(context) {
            @Override
            public String getPrefKey() {
                return "alipush_third_token";
            }
        };
        store.putString("token", token);
        store.putString("osType", String.valueOf(osType));
    }
}
