/*
 * Plain holder for three Wi-Fi strings set by the constructor. The no-argument constructor leaves
 * all three null, and no method reports whether any was filled.
 */
package com.alipay.android.phone.inside.commonbiz.ids.model;

public class WifiInfo {
    private String wifiMac;

    private String ssid;

    private String rssi;

    public WifiInfo() {}

    public WifiInfo(String wifiMac, String ssid, String rssi) {
        this.wifiMac = wifiMac;
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getSsid() {
        return ssid;
    }

    public String getRssi() {
        return rssi;
    }
}
