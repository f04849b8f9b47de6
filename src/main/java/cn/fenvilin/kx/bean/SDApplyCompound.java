/*
 * Holds the check data and business serial number together as one serializable value. Both are set
 * at construction and can be replaced afterwards through the setters.
 */
package cn.fenvilin.kx.bean;

import java.io.Serializable;

/**
 * 二维码上传参数实体类
 **/
public class SDApplyCompound implements Serializable {
    private  String checkData;
    private  String bizSerialNum;

    public SDApplyCompound(String checkData, String bizSerialNum) {
        this.checkData = checkData;
        this.bizSerialNum = bizSerialNum;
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
        // Each field is wrapped in single quotes, so a null field prints as the word null inside
        // the quotes.
        return "LQRApplyCompound{" +
                "checkData='" + checkData + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                '}';
    }
}
