package com.ali.zw.foundation.weex.bean;

/**
 * What the Weex modules answer a page: success "1" or "0", an error message, a code (-1: not
 * signed in) and the data.
 */
public class CommonCallBack {
    private final String success;
    private final String errorMsg;
    private final int errorCode;
    private final Object data;

    public CommonCallBack(String success, String errorMsg, int errorCode, Object data) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.data = data;
    }

    public String getSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }
}
