/*
 * Holds the text fields read from one X.509 certificate.
 * ParseCertificateUtils.parseCertificateInfo fills the public fields, with the dates as yyyy-MM-dd
 * strings and the serial number as uppercase hex, and toString prints every field in declaration
 * order.
 */
package com.alnerel.eztcertsdk.utils.certHelper;

public class CertificateInfo {

    public String serialNumber;//证书序列号

    public String issuerDn;//证书颁发者DN

    public String cn;//证书DN对应的CN

    public String issuerCn;//证书颁发者CN

    public String subjectDn;//证书持有者DN

    public String startDate;//证书有效期开始时间

    public String finalDate;//证书有效期结束时间

    private String givenName;//证书持有者姓名（个人证书）
    private String commonName;//通用名
    private String uniscid;//统一社会信用代码
    private String zch;//注册号
    private String zzjgdm;//组织机构代码
    private String corpid;//企业编号


    /**
     * Values are wrapped in single quotes without escaping, and a null field prints as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "CertificateInfo{" +
                "serialNumber='" + serialNumber + '\'' +
                ", issuerDN='" + issuerDn + '\'' +
                ", CN='" + cn + '\'' +
                ", issuerCn='" + issuerCn + '\'' +
                ", subjectDN='" + subjectDn + '\'' +
                ", startDate='" + startDate + '\'' +
                ", finalDate='" + finalDate + '\'' +
                ", givenName='" + givenName + '\'' +
                ", commonName='" + commonName + '\'' +
                ", uniscid='" + uniscid + '\'' +
                ", zch='" + zch + '\'' +
                ", zzjgdm='" + zzjgdm + '\'' +
                ", corpid='" + corpid + '\'' +
                '}';
    }
}
