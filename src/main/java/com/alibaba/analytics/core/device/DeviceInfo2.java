/*
 * Holds three device identifier strings, each starting empty rather than null; only code in this
 * package can set them.
 */
package com.alibaba.analytics.core.device;

public class DeviceInfo2 {
    private String imei = "";
    private String imsi = "";
    private String utdid = "";

    public String getImei() {
        return imei;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    void setImsi(String imsi) {
        this.imsi = imsi;
    }


    void setUtdid(String utdid) {
        this.utdid = utdid;
    }
}
