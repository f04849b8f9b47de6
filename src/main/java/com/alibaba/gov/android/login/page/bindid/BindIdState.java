/*
 * Form state for the identity-binding page, turned into the template data the parser renders.
 */
package com.alibaba.gov.android.login.page.bindid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class BindIdState implements ILoginState {
    public String name;
    public String idCard;
    public boolean skipVisible;

    public BindIdState(String name, String idCard, boolean skipVisible) {
        this.name = name;
        this.idCard = idCard;
        this.skipVisible = skipVisible;
    }

    @Override
    public JSON toJSParserJSON() {
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        // The template reads its data under loginIDAuthData. text0 to text5 are labels,
        // placeholders and button texts, and the entered name and ID are not included.
        object.put("loginIDAuthData", data);
        data.put("text0", "姓名");
        data.put("text1", "请输入姓名");
        data.put("text2", "身份证");
        data.put("text3", "请输入身份证号");
        data.put("text4", "下一步");
        data.put("text5", "跳过");
        // jumpSwitch is 1 when the skip button should show and 0 otherwise.
        data.put("jumpSwitch", skipVisible ? 1 : 0);
        return object;
    }
}
