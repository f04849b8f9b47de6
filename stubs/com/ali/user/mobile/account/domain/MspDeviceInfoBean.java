// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.account.domain.MspDeviceInfoBean): the payment SDK's
// device certificate: its key, tid and the ids it was issued for.
package com.ali.user.mobile.account.domain;

public class MspDeviceInfoBean {
    private String mspkey;
    private String imei;
    private String imsi;
    private String tid;
    private String vimei;
    private String vimsi;

    public String getMspkey() {
        return mspkey;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getTid() {
        return tid;
    }

    public String getVimei() {
        return vimei;
    }

    public String getVimsi() {
        return vimsi;
    }
}
