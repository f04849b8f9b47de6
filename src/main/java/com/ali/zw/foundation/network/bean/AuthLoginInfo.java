package com.ali.zw.foundation.network.bean;

/**
 * The portal's answer to an auth-code login (/portal/person/authCodeLogin).
 */
public class AuthLoginInfo {

    private boolean success;
    private String errorDetail;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
