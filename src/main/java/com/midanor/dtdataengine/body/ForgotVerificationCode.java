/*
 * Holds a mobile number given at construction; getMobile returns it unchanged, and nothing can
 * replace it afterwards.
 */
package com.midanor.dtdataengine.body;

public class ForgotVerificationCode {

    private String mobile;

    public ForgotVerificationCode(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
