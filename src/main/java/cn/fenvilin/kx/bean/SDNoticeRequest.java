/*
 * Public notice fields; the boxed Boolean flag stays null unless it is assigned.
 */
package cn.fenvilin.kx.bean;

public class SDNoticeRequest {
    public String appKey;
    public String qrCode;
    public String clientAppKey;
    public String bizSerialNum;
    public Boolean authorizeBaseInfoFlag;

}
