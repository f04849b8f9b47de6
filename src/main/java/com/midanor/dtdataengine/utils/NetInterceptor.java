/*
 * OkHttp interceptor that broadcasts an action scoped to the app's package whenever a request
 * starts and the device has no available active network. It then forwards the request with the
 * shared User-Agent header added. The broadcast does not stop the request, which still proceeds
 * and succeeds or fails on its own.
 */
package com.midanor.dtdataengine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.midanor.dtdataengine.DataRepository;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Skipped entirely while the application reference is unset. The header is still added
        // below.
        if (DataRepository.sApplication != null) {
            // The action name is the package name plus a suffix, the same scheme the token
            // broadcast uses.
            String NET_ACTION = DataRepository.sApplication.getPackageName() + ".action.net";
            if (!isNetworkConnected(DataRepository.sApplication)) {
                Intent intent = new Intent(NET_ACTION);
                DataRepository.sApplication.sendBroadcast(intent);
            }
        }
        //返回
        return chain.proceed(chain.request().newBuilder().addHeader("User-Agent", RetrofitUtil.USER_AGENT).build());
    }

    /**
     * 检测网络是否连接
     *
     * @return true有网络，false没有网络
     */
    private boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // returns the active network's availability.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
