/*
 * Records per app id whether the favourites list was last fetched by RPC or from local storage.
 * The flag is kept as a boolean in the private "tiny_app_favorite" SharedPreferences file, under
 * the key appId + "_apitype".
 */
package com.alipay.mobile.aompfavorite.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

/**
 * desc:
 * 将通过rpc/本地存储获取 favoriteList 的标记信息保存到sp中
 */
public class FavoritePreferenceUtils {

    private static final String TAG = "FavoritePreferenceUtils";
    private static final String SP_NAME = "tiny_app_favorite";

    private static String mApiType = "_apitype";

    /**
     * 是否上次获取喜欢列表用 rpc
     */
    public static boolean isLastFavoriteApiUseRpc(String appId) {
        SharedPreferences sharedPreferences = H5Utils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String key = appId + mApiType;
        // Defaults to true, so an app id with nothing recorded counts as having used RPC. A null
        // appId yields the key "null_apitype".
        boolean useRpc = sharedPreferences.getBoolean(key, true);
        return useRpc;
    }

    /**
     * 记录获取喜欢列表用的rpc/本地存储
     */
    public static void setFavoriteApiType(String appId, boolean isUseRpc) {
        H5Log.d(TAG, "is favorite api use rpc: " + isUseRpc);

        SharedPreferences sharedPreferences = H5Utils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String key = appId + mApiType;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees the new value.
        sharedPreferences.edit().putBoolean(key, isUseRpc).apply();
    }
}
