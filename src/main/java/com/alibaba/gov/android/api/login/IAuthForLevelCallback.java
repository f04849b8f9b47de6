package com.alibaba.gov.android.api.login;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * login end authForLevel result callback
 */
public interface IAuthForLevelCallback extends Serializable {

    /**
     * authForLevel end callback
     *
     * @param result        authForLevel result
     */
    void onSuccess(@Nullable Boolean result);

    /**
     * when fail called
     *
     * @param errorCode error code
     * @param message   error message
     */
    void onError(String errorCode, String message);
}
