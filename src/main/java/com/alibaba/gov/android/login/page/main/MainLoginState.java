/*
 * Holds the main login page's texts, links, policy flag and typed account, and flattens them into
 * one JSON object for the page; the presenter edits the public fields directly.
 */
package com.alibaba.gov.android.login.page.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.login.ILoginState;

/**
 * model
 * 数据及事件的返回，通过这个类进行存储
 *
 */
public class MainLoginState implements ILoginState {
    public String appTitle1;
    public String appTitle2;
    public String appTitle3;
    public String appTitle4;
    public String placeHolder;
    public String buttonTitle;
    public String inputAccount;
    public boolean privateCheck;
    public String privateUrl;
    public String logoUrl;

    /**
     * Arguments map in order: title1 to title4 become appTitle1 to appTitle4 and url becomes
     * privateUrl; inputAccount is not set here and stays null until the input area reports text.
     */
    public MainLoginState(String title1, String title2, String title3, String title4, String placeHolder, String buttonTitle, String url,String logoUrl, boolean checked) {
        appTitle1 = title1;
        appTitle2 = title2;
        appTitle3 = title3;
        appTitle4 = title4;
        this.placeHolder = placeHolder;
        this.buttonTitle = buttonTitle;
        this.privateUrl = url;
        this.logoUrl = logoUrl;
        privateCheck = checked;
    }

    @Override
    public JSON toJSParserJSON() {
        // Every field goes under a single loginData object, so the page reads all values from that
        // one key; a null inputAccount is stored as a null entry.
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();

        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        param.put("loginData", jsonObj);
        jsonObj.put("app_title_1", appTitle1);
        jsonObj.put("app_title_2", appTitle2);
        jsonObj.put("app_title_3", appTitle3);
        jsonObj.put("app_title_4", appTitle4);
        jsonObj.put("app_input_placeHodle", placeHolder);
        jsonObj.put("app_button_title", buttonTitle);
        jsonObj.put("app_private_url", privateUrl);
        jsonObj.put("login_logo_url", logoUrl);
        jsonObj.put("private_check", privateCheck);
        jsonObj.put("input_account", inputAccount);
        return param;
    }

}
