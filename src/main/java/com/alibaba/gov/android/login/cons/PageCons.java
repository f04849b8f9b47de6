/*
 * Route strings for the login flow's pages, each a URI under one custom scheme. BindIdActivity
 * uses LOGIN_BIND_ID as its base URI, and presenters pass such strings to gotoPage.
 */
package com.alibaba.gov.android.login.cons;

public interface PageCons {

    /**
     * 主登录页
     */
    String LOGIN_MAIN = "epgov://login/main";

    /**
     *   登录类型Activity
     */
    String LOGIN_TYPE = "epgov://login/type";

    /**
     * 手机验证码
     */
    String LOGIN_SMS = "epgov://login/sms";

    /**
     * 手机密码
     */
    String LOGIN_PW = "epgov://login/pw";


    /**
     * 手机登录时绑定自己的身份
     */
    String LOGIN_BIND_ID = "epgov://login/bind_id";

    /**
     * 相当于注册命名
     */
    String LOGIN_ID = "epgov://login/id";

    /**
     * 身份登录时手机绑定
     */
    String LOGIN_BIND_PHONE = "epgov://login/bind_phone";
}
