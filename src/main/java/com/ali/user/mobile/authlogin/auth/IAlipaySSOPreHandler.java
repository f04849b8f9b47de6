/*
 * Callbacks for the launch step of authLogin: progress, wallet opened, or failure.
 */
package com.ali.user.mobile.authlogin.auth;

public interface IAlipaySSOPreHandler {

    void preAuthFailed(int super_wallet_native_auth_failed);

    void openAlipaySuccess();

    void showPreProgress();

    void dismissPreProgress();
}
