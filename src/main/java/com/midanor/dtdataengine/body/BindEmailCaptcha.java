/*
 * Pairs an email address with a token.
 */
package com.midanor.dtdataengine.body;

public class BindEmailCaptcha {

    private String token;
    private String email;

    /**
     * Email comes first here, though token is declared first.
     */
    public BindEmailCaptcha(String email, String token) {
        this.token = token;
        this.email = email;
    }
}
