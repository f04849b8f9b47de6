package com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper;

import com.google.gson.Gson;

/**
 * The answer a page gets (see HybridResult): errorCode "0" success, "-1" cancel, "1" failure, with
 * a message and a result. Gson writes the message and result as given; the getters give each as
 * JSON text (a string stays as it is), which the bus card helpers parse back into JSON objects.
 */
public class CallbackResultBean {
    private String errorCode;
    private Object errorMessage;
    private Object result;

    public CallbackResultBean(String errorCode, Object errorMessage, Object result) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return asJson(errorMessage);
    }

    public String getResult() {
        return asJson(result);
    }

    private static String asJson(Object value) {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        return new Gson().toJson(value);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
