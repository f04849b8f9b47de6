package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * device.connection: the network type a page asks for, as the older ConnectionPlugin gives it
 * ("none", "wifi", "2G", "3G", "4G" or the carrier's subtype name).
 */
public class EGConnectionPlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("getNetworkType".equals(action)) {
            getNetworkType(params, callback);
            return true;
        }
        return false;
    }

    public void getNetworkType(JSONObject params, IJSCallback callback) {
        String netType = "none";
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            netType = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String subTypeName = info.getSubtypeName();
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = "4G";
                    break;
                default:
                    if ("TD-SCDMA".equalsIgnoreCase(subTypeName)
                            || "WCDMA".equalsIgnoreCase(subTypeName)
                            || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                        netType = "3G";
                    } else {
                        netType = subTypeName;
                    }
                    break;
            }
        }
        JSONObject result = new JSONObject();
        result.put("result", netType);
        callback.onSuccess(result);
    }
}
