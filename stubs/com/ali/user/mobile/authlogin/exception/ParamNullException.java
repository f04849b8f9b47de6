// Stand-in for the Alipay account SDK's (aliuser, closed) error of a sign-in started without its
// parameters.
package com.ali.user.mobile.authlogin.exception;

public class ParamNullException extends Exception {
    public ParamNullException(String message) {
        super(message);
    }
}
