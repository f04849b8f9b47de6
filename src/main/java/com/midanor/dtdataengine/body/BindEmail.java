/*
 * Carries a token, a new email address and a captcha.
 */
package com.midanor.dtdataengine.body;

public class BindEmail {

    private String token;
    private String captcha;
    private String newEmail;

    /**
     * Takes newEmail before captcha, the reverse of the field order.
     */
    public BindEmail(String token, String newEmail, String captcha) {
        this.token = token;
        this.captcha = captcha;
        this.newEmail = newEmail;
    }
}
