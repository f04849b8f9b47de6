/*
 * Plain holder pairing a business name with a string value. Both fields stay null until set, and
 * the class has no logic of its own.
 */
package com.ali.zw.foundation.gray;

public class GrayScaleReleaseBean {

    private String bizName;
    private String value;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
