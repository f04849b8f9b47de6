/*
 * Carries five string readings for one GSM cell, set only by the constructor and exposed through
 * getters. Unlike CdmaModel it has no validity check, so TelephoneInfo keeps any instance in its
 * list, even one whose fields are all null.
 */
package com.alipay.android.phone.inside.commonbiz.ids.model;

public class GsmModel {

    private String rssi;

    private String mnc;

    private String mcc;

    private String cid;

    private String lac;

    public GsmModel(String rssi, String mnc, String mcc, String cid, String lac) {
        this.rssi = rssi;
        this.mnc = mnc;
        this.mcc = mcc;
        this.cid = cid;
        this.lac = lac;
    }

    public String getMnc() {
        return mnc;
    }

    public String getMcc() {
        return mcc;
    }

    public String getCid() {
        return cid;
    }

    public String getLac() {
        return lac;
    }

    public String getRssi() {
        return rssi;
    }
}
