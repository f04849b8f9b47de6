/*
 * Plain holder for a gray validation result: a gray flag and an accompanying string.
 */
package com.ali.zw.foundation.network.bean;

public class GrayValidateReslutData {

    /**
     * Boxed, so it stays null until set.
     */
    private Boolean gray;
    private String outerData;

    public Boolean getGray() {
        return gray;
    }

    public void setGray(Boolean gray) {
        this.gray = gray;
    }

    public String getOuterData() {
        return outerData;
    }

    public void setOuterData(String outerData) {
        this.outerData = outerData;
    }
}
