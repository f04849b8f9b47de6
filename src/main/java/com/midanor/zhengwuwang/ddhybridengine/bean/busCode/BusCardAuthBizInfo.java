/*
 * Holds a result with a success flag, a numeric result code, an error detail and a plain-text
 * payload, read through getters only.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

public class BusCardAuthBizInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getData() {
        return data;
    }
}
