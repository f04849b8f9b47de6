/*
 * Carries a mobile number, a token and a captcha.
 */
package com.midanor.dtdataengine.body;

public class UnbindPhoneNumber {

    private String token;
    private String mobile;
    private String captcha;

    /**
     * Takes mobile, token and captcha in that order, which differs from the field order.
     */
    public UnbindPhoneNumber(String mobile, String token, String captcha) {
        this.token = token;
        this.mobile = mobile;
        this.captcha = captcha;
    }
}
