/*
 * Public app key, phone and business serial number strings, all null until assigned.
 */
package cn.fenvilin.kx.bean;

public class SDVerifyCodeRequest {
    public String appKey;
    public String phone;
    public String businessSerialNumber ;
}
