/*
 * Carries the business serial number and random number returned for a code application. It has
 * only the implicit no-argument constructor, so both values are filled in through the setters.
 */
package cn.fenvilin.kx.bean;

import java.io.Serializable;

/**
 * 申请二维码返回参数实体类
 */
public class SDApplyData implements Serializable {
    private  String bizSerialNum;
    private  String randNum;

    public String getRandNum() {
        return randNum;
    }

    public void setRandNum(String randNum) {
        this.randNum = randNum;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;

    }

    @Override
    public String toString() {
        // Prints randNum before bizSerialNum, the reverse of the field order, and a null value
        // shows as null inside the quotes.
        return "QRApplyData{" +
                "randNum='" + randNum + '\'' +
                ", bizSerialNum='" + bizSerialNum + '\'' +
                '}';
    }


}
