/*
 * Serializable result of verifying a Taobao SSO token, returning status fields plus the Taobao
 * nickname, avatar, login token and a direct-login flag.
 */
package com.alipay.mobileapp.biz.rpc.taobao.ssotoken.model;

import java.io.Serializable;

public class VerifyTaobaoSsoTokenRes implements Serializable {
    public boolean success;
    public String  resultCode;
    public String  memo;
    public String  taobaoNick;
    public String  headImg;
    public String  loginToken;
    //分享淘宝账号
    public boolean isDirectLogin;
}
