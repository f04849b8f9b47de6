/*
 * Body sent by PortalService.authCodeLogin, pairing an authorization code with an app id.
 */
package com.ali.zw.foundation.network.body;

public class AuthLoginParam {
    private String authCode;
    private String appId;

    public AuthLoginParam(String authCode, String appId) {
        this.authCode = authCode;
        this.appId = appId;
    }
}
