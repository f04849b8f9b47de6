/*
 * Serializable holder for four string values (result, authurl, bizno, errmsg) with plain getters
 * and setters. It does no validation, so each value stays null until its setter is called.
 */
package com.ali.zw.biz.account.model.auth;

import java.io.Serializable;

public class AuthInitByAliBean implements Serializable {
    private String result,authurl,bizno,errmsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAuthurl() {
        return authurl;
    }

    public void setAuthurl(String authurl) {
        this.authurl = authurl;
    }

    public String getBizno() {
        return bizno;
    }

    public void setBizno(String bizno) {
        this.bizno = bizno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
