// Stand-in for the Alipay account SDK's (aliuser, closed) error of a sign-in whose preparation failed.
package com.ali.user.mobile.authlogin.exception;

public class PreAuthLoginException extends Exception {
    public PreAuthLoginException(String message) {
        super(message);
    }
}
