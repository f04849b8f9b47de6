/*
 * Keeps four string readings for one CDMA cell, set only by the constructor. TelephoneInfo stores
 * an instance only when isValidate passes.
 */
package com.alipay.android.phone.inside.commonbiz.ids.model;

import android.text.TextUtils;

public class CdmaModel {
    private String bsid;

    private String nid;

    private String rssi;

    private String sid;

    public CdmaModel(String bsid, String nid, String rssi, String sid) {
        this.bsid = bsid;
        this.nid = nid;
        this.rssi = rssi;
        this.sid = sid;
    }

    public String getBsid() {
        return bsid;
    }

    public String getNid() {
        return nid;
    }

    public String getRssi() {
        return rssi;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Passes if any one field is non-empty, so a model with only rssi set still counts as valid
     * and is kept by TelephoneInfo.
     */
    public boolean isValidate() {
        return !TextUtils.isEmpty(bsid) || !TextUtils.isEmpty(nid)
               || !TextUtils.isEmpty(rssi) || !TextUtils.isEmpty(sid);
    }
}
