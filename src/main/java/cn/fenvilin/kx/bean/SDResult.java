/*
 * Groups an app key, check data and business serial number as one serializable value, with all
 * three passed to the constructor. It holds the same pair as SDApplyCompound with an app key
 * added.
 */
package cn.fenvilin.kx.bean;

import java.io.Serializable;

/**
 * 返回参数实体类
 */

public class SDResult implements Serializable {
    private String appKey;
    private String checkData;
    private String bizSerialNum;

    public SDResult(String appKey, String checkData, String bizSerialNum) {
        this.appKey = appKey;
        this.checkData = checkData;
        this.bizSerialNum = bizSerialNum;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCheckData() {
        return checkData;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    @Override
    public String toString() {
        // Lists appKey, checkData and then bizSerialNum, each single-quoted, so a null field reads
        // as null inside the quotes.
        return "LQRResult{" +
                "appKey='" + appKey + '\'' +
                ", checkData='" + checkData + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +

                '}';
    }
}
