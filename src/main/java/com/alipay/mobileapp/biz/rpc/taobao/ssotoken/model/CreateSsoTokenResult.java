/*
 * Serializable result of SSO token creation with a success flag, both tokens, the login ID and the
 * nickname.
 */
package com.alipay.mobileapp.biz.rpc.taobao.ssotoken.model;

import java.io.Serializable;

public class CreateSsoTokenResult implements Serializable {
    public boolean success;
    public String  taobaoSsoToken;
    public String  alipaySsoToken;
    public String  loginId;
    public String  nick;
}
