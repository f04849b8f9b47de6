/*
 * Pairs a token with an appId, both set only through the constructor.
 */
package com.midanor.dtdataengine.body;

public class AuthParam {

    private String token;
    private String appId;

    public AuthParam(String token, String appId) {
        this.token = token;
        this.appId = appId;
    }
}
