package com.alibaba.gov.android.api.login;

import com.alibaba.gov.android.api.account.UserInfo;

import java.io.Serializable;

/**
 * login end login result callback
 */
public interface ILoginCallback extends Serializable {

    /**
     * login end callback
     *
     * @param currentUserInfo success user info
     */
    void onSuccess(UserInfo currentUserInfo);

    /**
     * when fail called
     *
     * @param errorCode error code
     * @param message   error message
     */
    void onError(String errorCode, String message);
}
