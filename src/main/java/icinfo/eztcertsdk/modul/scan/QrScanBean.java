/*
 * Holds the data read from a scanned QR code: a type flag from the server, request data, type,
 * uuid, hash, app id, time and certificate serial number. Every getter turns null into an empty
 * string. Only the flag has a setter, so the other private fields can be filled only from inside
 * the class or by reflection.
 */
package icinfo.eztcertsdk.modul.scan;

import java.io.Serializable;

/**
 * 上传二维码
 */
public class QrScanBean implements Serializable{
    private String qrCodeFlag;//后台传下的二维码类型
    private String reqData;
    private String type;
    private String uuid;
    private String hashdata;
    private String appid;
    private String time;
    private String certSn;

    public String getQrCodeFlag() {
        return qrCodeFlag==null?"":qrCodeFlag;
    }

    public void setQrCodeFlag(String qrCodeFlag) {
        this.qrCodeFlag = qrCodeFlag;
    }

    public String getReqData() {
        return reqData==null?"":reqData;
    }

    public String getType() {
        return type==null?"":type;
    }

    public String getUuid() {
        return uuid==null?"":uuid;
    }

    public String getHashdata() {
        return hashdata==null?"":hashdata;
    }

    public String getAppid() {
        return appid==null?"":appid;
    }

    public String getTime() {
        return time==null?"":time;
    }

    public String getCertSn() {
        return certSn==null?"":certSn;
    }
}
