/*
 * Pairs a mobile number with a token.
 */
package com.midanor.dtdataengine.body;

public class BindPhoneNumberCaptcha {

    private String token;
    private String mobile;

    /**
     * Takes mobile before token, the reverse of the field order.
     */
    public BindPhoneNumberCaptcha(String mobile, String token) {
        this.token = token;
        this.mobile = mobile;
    }
}
