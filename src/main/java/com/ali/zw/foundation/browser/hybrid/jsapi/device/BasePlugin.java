/*
 * Answers two device-info requests from pages. getUUID replies with the telephony device id.
 * getInterface replies with the Wi-Fi SSID and MAC address when the active network is Wi-Fi, or
 * with empty strings otherwise. execute dispatches by exact action name and returns false for
 * anything else.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("getUUID".equals(action)) {
            getUUID(data, callback);
            return true;
        } else if ("getInterface".equals(action)) {
            getInterface(data, callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @api_desription 获取手机唯一标识
     * @api_params {}
     */
    public void getUUID(String data, final IJSCallback callback) {
        JSONObject result = new JSONObject();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone permission this raises SecurityException, which is answered with a
            // fixed message instead of an id.
            String uuid = telephonyManager.getDeviceId();
            result.put("uuid", uuid);
            callback.onSuccess(result);
        } catch (JSONException e) {
        	e.printStackTrace();
        	callback.onFailure();
        } catch (SecurityException e) {
            callback.onFailure("应用未授予电话权限");
        }
    }

    /**
     * @api_desription wifi名称和mac地址
     * @api_params {}
     */
    public void getInterface(String data, final IJSCallback callback) {
        ConnectivityManager cM = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cM.getActiveNetworkInfo();
        // Empty strings are the defaults when there is no network or it is not Wi-Fi, so the reply
        // always carries both keys.
        String ssid = "", bssid = "", mac = "";
        // Wi-Fi details are read only when the active network's type is TYPE_WIFI; mobile and
        // other types leave the defaults.
        if (nInfo != null && nInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wM = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wM.getConnectionInfo();
            bssid = wInfo.getBSSID();
            mac = wInfo.getMacAddress();
            ssid = wInfo.getSSID();
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ssid", ssid);
            result.put("macAddress", mac);
            // The keys sent are "ssid" and "macAddress", holding whatever WifiInfo returned.
            callback.onSuccess(result);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
