/*
 * Holds the ID-name page's texts and the typed name, and renders them as JSON under
 * loginIDVerifyData for the page template.
 */
package com.alibaba.gov.android.login.page.idlogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;
import com.alibaba.gov.android.login.util.LoginUtil;

public class IdLoginState implements ILoginState {

    public String title;
    public String idCard;
    public String nameInputPlaceHolder;
    public String buttonText;

    public IdLoginState(String title, String idCard, String nameInputPlaceHolder, String buttonText) {
        this.title = title;
        this.idCard = idCard;
        this.nameInputPlaceHolder = nameInputPlaceHolder;
        this.buttonText = buttonText;
    }

    public String name;

    @Override
    public JSON toJSParserJSON() {
        JSONObject jsonObj = new JSONObject();
        JSONObject loginIDVerifyData = new JSONObject();
        jsonObj.put("loginIDVerifyData", loginIDVerifyData);
        loginIDVerifyData.put("text0", title);
        // The ID number goes through LoginUtil.maskIdendityId before output. name is never written
        // here, so the typed name is not part of the page data.
        loginIDVerifyData.put("text_id", LoginUtil.maskIdendityId(idCard));
        loginIDVerifyData.put("text2", nameInputPlaceHolder);
        loginIDVerifyData.put("text3", buttonText);
        return jsonObj;
    }

}
