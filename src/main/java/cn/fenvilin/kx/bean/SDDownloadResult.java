/*
 * Holds six string results of a download call, each with a plain getter and setter, and all null
 * until set.
 */
package cn.fenvilin.kx.bean;

public class SDDownloadResult {
    private String ctidInfo;//Ctid信息
    private String netVoucherId;  //联网核查所需要的参数
    private String resultCode;  //识别状态
    public String getCtidInfo() {
        return ctidInfo;
    }

    public void setCtidInfo(String ctidInfo) {
        this.ctidInfo = ctidInfo;
    }
    public String getNetVoucherId() {
        return netVoucherId;
    }

    public void setNetVoucherId(String netVoucherId) {
        this.netVoucherId = netVoucherId;
    }
    /**
     * The status comes back as text, so this class enforces no numeric range or fixed set of
     * values.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    /**
     * This field and the two declared below sit beside their own accessors rather than with the
     * first three fields, but they behave the same way.
     */
    private String businessSerial;

    public String getBusinessSerial() {
        return businessSerial;
    }

    public void setBusinessSerial(String businessSerial) {
        this.businessSerial = businessSerial;
    }
    /**
     * Kept as a string like resultCode, with no check on its content.
     */
    private String ctidStatus;

    public String getCtidStatus() {
        return ctidStatus;
    }

    public void setCtidStatus(String ctidStatus) {
        this.ctidStatus = ctidStatus;
    }
    private String ctidIndex;

    public String getCtidIndex() {
        return ctidIndex;
    }

    public void setCtidIndex(String ctidIndex) {
        this.ctidIndex = ctidIndex;
    }
}
