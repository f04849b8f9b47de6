/*
 * Reports whether the device might have a data connection by asking ConnectivityManager for the
 * mobile and Wi-Fi states. It returns false only when both network types are reported and neither
 * is connected or connecting. A missing manager or a missing network type leaves the result true.
 */
package com.alibaba.jupiter.plugin.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

import java.net.SocketException;

public class NetworkTools {
    /**
     * 检查网络状态
     *
     * @return false:mobile和wifi状态均可获取且均未连接；其余情况为true
     */
    public static boolean checkNetworkState(Context context) throws SocketException {
        // flag marks the confirmed-offline case and is inverted on return.
        boolean flag = false;
        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //去进行判断网络是否连接
        if (manager != null) {
            State mobile = null;
            State wifi = null;
            // A device without a given network type gets null here. That state then stays null,
            // which rules out the offline verdict.
            if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
                mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState();
            }
            if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .getState();
            }
            if (mobile != null && wifi != null
                    && !(mobile.equals(State.CONNECTED) || mobile.equals(State.CONNECTING))
                    && !(wifi.equals(State.CONNECTED) || wifi.equals(State.CONNECTING))) {
                flag = true;
            }
        }
        return !flag;
    }
}
