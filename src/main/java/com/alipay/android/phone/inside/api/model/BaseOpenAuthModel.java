/*
 * Adds three mutable login fields to the generic base model for subclasses such as the
 * account-manager model: an open-auth flag, a token and a user id.
 */
package com.alipay.android.phone.inside.api.model;

import com.alipay.android.phone.inside.api.result.ResultCode;

public abstract class BaseOpenAuthModel<T extends ResultCode> extends BaseModel<T> {
    /**
     * The flag defaults to false and the two strings to null until their setters are called.
     */
    private boolean isOpenAuthLogin;
    private String  authToken;
    private String  alipayUserId;

    public boolean isOpenAuthLogin() {
        return isOpenAuthLogin;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        isOpenAuthLogin = openAuthLogin;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

}
