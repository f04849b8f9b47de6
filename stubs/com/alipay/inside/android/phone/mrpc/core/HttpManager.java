// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.HttpManager): the one
// HTTP transport of gateway calls.
package com.alipay.inside.android.phone.mrpc.core;

import android.content.Context;

public final class HttpManager implements Transport {
    private static HttpManager sInstance;

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpManager();
        }
        return sInstance;
    }
}
