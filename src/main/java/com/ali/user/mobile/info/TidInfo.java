/*
 * Holds six string values as a mutable bean with no checks. Each setter stores its argument as
 * given, null included, and each getter returns the last stored value, or null before any set.
 */
package com.ali.user.mobile.info;

public class TidInfo {
    private String mspTid;
    private String mspClientKey;
    private String mspImei;
    private String mspImsi;
    /**
     * The v-prefixed pair is stored apart from the msp-prefixed IMEI and IMSI, and nothing here
     * copies one into the other.
     */
    private String vImei;
    private String vImsi;

    public String getMspTid() {
        return mspTid;
    }

    public void setMspTid(String mspTid) {
        this.mspTid = mspTid;
    }

    public String getMspClientKey() {
        return mspClientKey;
    }

    public void setMspClientKey(String mspClientKey) {
        this.mspClientKey = mspClientKey;
    }

    public String getMspImei() {
        return mspImei;
    }

    public void setMspImei(String mspImei) {
        this.mspImei = mspImei;
    }

    public String getMspImsi() {
        return mspImsi;
    }

    public void setMspImsi(String mspImsi) {
        this.mspImsi = mspImsi;
    }

    public String getVImei() {
        return vImei;
    }

    public void setVImei(String vImei) {
        this.vImei = vImei;
    }

    public String getVImsi() {
        return vImsi;
    }

    public void setVImsi(String vImsi) {
        this.vImsi = vImsi;
    }

}
