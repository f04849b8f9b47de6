package com.alnerel.eztcertsdk.netapi;

/**
 * A certificate-service answer: success, the message (errorMsg when it failed) and the data, as
 * JSON text in both data and value (an object for most calls, a list for getCertValidity).
 */
public class HttpResponseBase {
    public boolean success;
    public String msg;
    public String errorMsg;
    public String data;
    public String value;

    public boolean isSuccess() {
        return success;
    }
}
