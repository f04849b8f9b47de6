/*
 * Reports the current connection to pages as {"result": type}. The type is "none", "wifi", "2G",
 * "3G", "4G", or a raw mobile subtype name. Only getNetworkType is handled, and any other action
 * returns false.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionPlugin extends ApiPlugin {

    @Override
    public boolean execute(String action, String data, final IJSCallback callback) {
        if ("getNetworkType".equals(action)) {
            getNetworkType(data, callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @api_desription 获取网络状态
     * @api_params {}
     */
    public void getNetworkType(String data, final IJSCallback callback) {
        // Stays "none" also for connected types other than Wi-Fi and mobile, such as Ethernet,
        // because no branch changes it.
        String netType = "none";
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or one reported as unavailable, gives "none".
        if (info == null || !info.isAvailable()) {
            netType = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype name is kept for the fallback below, where unknown subtypes are judged
            // by name.
            String subTypeName = info.getSubtypeName();

            int subType = info.getSubtype();

            // Mapped by subtype constant. For example, NETWORK_TYPE_HSPAP gives "3G" and
            // NETWORK_TYPE_LTE gives "4G".
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_CDMA: // CDMA 2G
                case TelephonyManager.NETWORK_TYPE_1xRTT: // 1xRTT 2G
                case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE 2G
                case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS 2G
                case TelephonyManager.NETWORK_TYPE_IDEN: // IDEN
                    netType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO_0 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_A: // EVDO_A 3G
                case TelephonyManager.NETWORK_TYPE_HSDPA: // HSDPA 3G
                case TelephonyManager.NETWORK_TYPE_HSPA: // HSPA 3G
                case TelephonyManager.NETWORK_TYPE_HSUPA: // HSUPA 3G
                case TelephonyManager.NETWORK_TYPE_EHRPD: // EHRPD
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // EVDO_B
                case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPAP
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE: // LTE 4G
                    netType = "4G";
                    break;
                default:
                    // Unlisted subtypes are matched by name, ignoring case: TD-SCDMA, WCDMA and
                    // CDMA2000 count as 3G. Any other name is sent unchanged as the result.
                    if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                            || subTypeName.equalsIgnoreCase("WCDMA")
                            || subTypeName.equalsIgnoreCase("CDMA2000")) {
                        netType = "3G";
                    } else {
                        netType = subTypeName;
                    }
                    break;
            }
        }
        // Logged to standard output, not through Android's Log.
        System.out.println("getNetworkType" + netType);
        JSONObject result = new JSONObject();
        try {
            result.put("result", netType);
            callback.onSuccess(result);
        } catch (JSONException e) {
        	e.printStackTrace();
        	callback.onFailure();
        }
    }

}
