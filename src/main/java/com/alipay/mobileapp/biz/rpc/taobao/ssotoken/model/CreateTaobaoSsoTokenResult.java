/*
 * Serializable result holding a success flag, the created SSO token and the nickname.
 */
package com.alipay.mobileapp.biz.rpc.taobao.ssotoken.model;

import java.io.Serializable;

public class CreateTaobaoSsoTokenResult implements Serializable {
    public boolean success;
    public String  ssoToken;
    public String  nick;
}
