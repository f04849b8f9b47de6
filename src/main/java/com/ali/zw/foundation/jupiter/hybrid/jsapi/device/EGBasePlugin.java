/*
 * Answers two device-information calls from a web page: a device identifier taken from
 * DeviceUuidFactory, and details of the current Wi-Fi connection. Each result is sent to the
 * callback's onSuccess as a JSON object.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class EGBasePlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("getUUID".equals(action)) {
            getUUID(params, callback);
            return true;
        }
        if ("getInterface".equals(action)) {
            getInterface(params, callback);
            return true;
        }
        return false;
    }

    /**
     * A SecurityException while reading the identifier is reported as a missing phone permission
     * instead of an error message.
     */
    public void getUUID(JSONObject params, IJSCallback callback) {
        JSONObject ZwCallbackValue = new JSONObject();
        try {
            String uuid = DeviceUuidFactory.getUuid(mContext);
            ZwCallbackValue.put("uuid", uuid);
            callback.onSuccess(ZwCallbackValue);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        } catch (SecurityException e) {
            callback.onFailure("应用未授予电话权限");
        }

    }

    public void getInterface(JSONObject params, IJSCallback callback) {
        // With no active network, or one that is not Wi-Fi, both fields stay empty strings.
        // Example: on mobile data the reply is ssid "" and macAddress "".
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
        String bssid = "";
        String macAdress = "";
        if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) { //WiFi
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            bssid = wifiInfo.getBSSID();
            macAdress = wifiInfo.getMacAddress();
            // The value sent under "ssid" comes from getSSID, because this assignment replaces the
            // BSSID read two lines above.
            bssid = wifiInfo.getSSID();
        }
        JSONObject ZwCallbackValue = new JSONObject();
        try {
            ZwCallbackValue.put("ssid", bssid);
            ZwCallbackValue.put("macAddress", macAdress);
            callback.onSuccess(ZwCallbackValue);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
