/*
 * Serializable result of an account bind: a success flag, code and message, plus the resulting
 * login ID and token.
 */
package com.alipay.mobileapp.biz.rpc.taobao.bind.facade;

import java.io.Serializable;

public class AccountBindRes implements Serializable {
    public boolean success;
    public String  code;
    public String  msg;
    public String  loginId;
    public String  token;
}
