/*
 * Public string fields for a download call, all null until assigned after the empty constructor.
 */
package cn.fenvilin.kx.bean;

public class SDDownloadRequest {
    public SDDownloadRequest() {

    }

    public String appKey;
    public String authIdCard;
    public String authName;
    public String businessSerial;
    public String downloadMode;
    public String idcardAuthData;
    public String picData;
}
