/*
 * Holds the same fields as SDVerifyCodeRequest plus vcode and photoData, all as public strings.
 */
package cn.fenvilin.kx.bean;

public class SDVerifyCodeFRequest {
    public String appKey;
    public String vcode;
    public String phone;
    public String photoData;
    public String businessSerialNumber;
}
