/*
 * JSON model of an auth response whose payload is left as a raw String. Deserialization fills the
 * fields by name and there are no setters, so the field names must match the response keys.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

@SuppressWarnings("unused")// fields for Json data structure
public class BusCardAuthBizInfo {

    private boolean success;
    private String data;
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

    public String getData() {
        return data;
    }
}
