/*
 * Pairs a mobile number with a token.
 */
package com.midanor.dtdataengine.body;

public class UnbindPhoneNumberCaptcha {

    private String token;
    private String mobile;

    /**
     * Takes mobile first, the reverse of the field order.
     */
    public UnbindPhoneNumberCaptcha(String mobile, String token) {
        this.token = token;
        this.mobile = mobile;
    }
}
