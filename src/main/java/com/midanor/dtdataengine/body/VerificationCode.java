/*
 * Wraps one mobilephone string, set only by the constructor.
 */
package com.midanor.dtdataengine.body;

public class VerificationCode {

    private String mobilephone;

    public VerificationCode(String mobilephone) {
        this.mobilephone = mobilephone;
    }
}
