/*
 * Callback contract that reports a finished account operation as a code plus an untyped result
 * object.
 */
package com.ali.user.mobile.accountbiz;

public interface AccountManagerFacadeBizCallBack {

    void onAccountManagerFacadeBizFinish(int operationCode, Object result);

}
