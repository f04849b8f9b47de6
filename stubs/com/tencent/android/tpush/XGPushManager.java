/*
 * Stand-in for Tencent XG push's manager (closed, served by no registry). No push service or app key
 * is here, so a registration fails at once with that reason.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVICE, "no push service in this build");
        }
    }
}
