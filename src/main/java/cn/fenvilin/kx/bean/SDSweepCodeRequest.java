/*
 * Public app key and QR code pair, both set at construction.
 */
package cn.fenvilin.kx.bean;

public class SDSweepCodeRequest {
    public SDSweepCodeRequest(String appKey, String qrCode) {
        this.appKey = appKey;
        this.qrCode = qrCode;
    }
    public String appKey;
    public String qrCode;

}
