/*
 * Groups one login request's inputs as public, unvalidated fields; the flag defaults to false and
 * every string to null.
 */
package com.ali.user.mobile.account.bean;

/**
 * Account login input parameters
 *
 */
public class LoginInputParam
{
    public boolean checkSafe; // 是否带上设备认证的入参

    public String  loginType;

    public String pwd;

    public String logonId;

    public String checkcode;

    public String checkCodeId;

    public String registBindType;
    
    public String securityId;

}
