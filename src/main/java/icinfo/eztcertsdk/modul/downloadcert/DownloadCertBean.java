/*
 * Holds one downloaded certificate: an id, its content as base64 text, its type and the serial
 * number of the certificate it replaces. The getters and setters do no null handling, so an unset
 * field reads back as null.
 */
package icinfo.eztcertsdk.modul.downloadcert;

/**
 * 下载证书
 */
public class DownloadCertBean {
    private String certId;//订单号
    private String certContent;//证书内容（base64）
    private String certType;//证书类型
    private String oldCertSn;//原证书序列号

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCertContent() {
        return certContent;
    }

    public void setCertContent(String certContent) {
        this.certContent = certContent;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getOldCertSn() {
        return oldCertSn;
    }

    public void setOldCertSn(String oldCertSn) {
        this.oldCertSn = oldCertSn;
    }
}
