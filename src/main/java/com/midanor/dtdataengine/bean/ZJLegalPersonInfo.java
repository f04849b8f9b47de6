package com.midanor.dtdataengine.bean;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class ZJLegalPersonInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private Object data;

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
