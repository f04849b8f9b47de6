/*
 * Mutable outcome of an auth-level check: a success flag, a numeric error code and a message.
 * Shared error-code constants and a shared SUCCESS instance with code 0 go with it.
 */
package com.alibaba.jupiter.extension.authlevel;

public class VerifyResult {
    public boolean success = false;

    public int errorCode = -1;
    public String errorMsg = "";

    public VerifyResult(boolean success, int errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static int ERROR_CODE_NOT_LOGIN = 1001;
    public static int ERROR_CODE_VERIFY_FAIL = 1002;

    public static int ERROR_CODE_UNKNOWN = 1111;

    public static VerifyResult SUCCESS = new VerifyResult(true, 0, "");
}
