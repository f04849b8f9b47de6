package com.midanor.dtdataengine.bean;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON.
 */
public class AppInfo {

    private Object data;
    private boolean success;
    private int resultCode;
    private String errorDetail;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public Object getData() {
        return data;
    }
}
