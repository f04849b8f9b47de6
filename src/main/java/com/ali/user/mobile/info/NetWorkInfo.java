/*
 * Reports Wi-Fi details, a local IP address and the current connection class from Android system
 * services. One shared instance keeps the WifiManager taken from the Context of the first
 * getInstance call, and the Wi-Fi getters read fresh connection info on each call. getNetType
 * calls getNetworkType, which asks ConnectivityManager for the active network. For a mobile link,
 * getNetworkType hands the subtype to getMobileNetworkClass, which folds it into the 2G, 3G or 4G
 * codes defined here.
 */
package com.ali.user.mobile.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ali.user.mobile.log.AliUserLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class NetWorkInfo {
    private final WifiManager mWifiManager;
    private static NetWorkInfo sInstance;
    /**
     * These are the class codes returned by getNetworkType and getMobileNetworkClass, where 0
     * means not connected or an unrecognised type.
     */
    public static final int NETWORK_TYPE_INVALID = 0; 
    public static final int NETWORK_TYPE_2G = 1; 
    public static final int NETWORK_TYPE_3G = 2; 
    public static final int NETWORK_TYPE_WIFI = 3; 
    public static final int NETWORK_TYPE_4G = 4; 
    /**
     * These three hold the TelephonyManager subtype numbers of the same names, not class codes;
     * getMobileNetworkClass maps those subtypes to 4 or 2.
     */
    public static final int NETWORK_TYPE_LTE = 13; 
    public static final int NETWORK_TYPE_EHRPD = 14; 
    public static final int NETWORK_TYPE_HSPAP = 15; 

    private NetWorkInfo(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Only the first Context is used; later calls return the existing instance and ignore their
     * argument.
     */
    public static NetWorkInfo getInstance(Context context) {
        synchronized (NetWorkInfo.class) {
            if (sInstance == null) {
                sInstance = new NetWorkInfo(context);
            }
        }
        return sInstance;
    }

    public void init(Context context) {

    }

    
    public String getWifiMac() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // A null connection info yields an empty string instead of null, and the next three Wi-Fi
        // getters follow the same rule.
        return wifiInfo == null ? "" : wifiInfo.getMacAddress();
    }

    
    public String getWifiNodeName() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        return wifiInfo == null ? "" : wifiInfo.getSSID();
    }

    
    public String getBssid() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        return wifiInfo == null ? "" : wifiInfo.getBSSID();
    }

    
    public String getSsid() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        return wifiInfo == null ? "" : wifiInfo.getSSID();
    }

    public String getActive() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        // Yields the string "true" only when Wi-Fi is enabled and holds a non-zero address; a
        // missing connection info counts as address 0 and so gives "false".
        return (mWifiManager.isWifiEnabled() && (ip != 0)) + "";
    }

    
    /**
     * Returns the first non-loopback address found, in the order NetworkInterface enumerates
     * interfaces and their addresses, and that address may be IPv6. Returns null when no such
     * address exists or the lookup throws.
     */
    public String getIPAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            AliUserLog.e("WifiPreference IpAddress", e.toString());
        }
        return null;
    }

    public String getNetType(Context context) {
        String netTypeStr = "";
        int netType = getNetworkType(context);
        // Any code without a case, including 0, leaves the empty string. For example, subtype
        // HSPAP gives class 2 and so "3g".
        switch (netType) {
            case NetWorkInfo.NETWORK_TYPE_3G:
                netTypeStr = "3g";
                break;
            case NetWorkInfo.NETWORK_TYPE_WIFI:
                netTypeStr = "wifi";
                break;
            case NetWorkInfo.NETWORK_TYPE_2G:
                netTypeStr = "2g";
                break;
            case NetWorkInfo.NETWORK_TYPE_4G:
                netTypeStr = "4g";
                break;
        }
        return netTypeStr;
    }

    public int getNetworkType(Context context) {
        int networkType = 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A missing or disconnected network stays 0, and connected types other than Wi-Fi and
        // mobile also fall through to 0.
        if (networkInfo != null && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                networkType = NetWorkInfo.NETWORK_TYPE_WIFI;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                networkType = NetWorkInfo.getMobileNetworkClass(networkInfo);
            }
        }
        return networkType;
    }

    public static int getMobileNetworkClass(NetworkInfo telephonyNetInfo) {
        if (telephonyNetInfo == null) {
            return 0;
        }
        return getMobileNetworkClass(telephonyNetInfo.getSubtype());
    }

    public static int getMobileNetworkClass(int networkType) {
        int ret = 0;
        // LTE maps to 4, the listed 2G subtypes map to 1 (the value of NETWORK_TYPE_2G), and the
        // listed 3G subtypes map to 2. Any other subtype returns 0, so getNetType gives an empty
        // string for it.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                ret = NetWorkInfo.NETWORK_TYPE_4G;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                ret = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                ret = NetWorkInfo.NETWORK_TYPE_3G;
                break;
        }
        return ret;
    }
}
