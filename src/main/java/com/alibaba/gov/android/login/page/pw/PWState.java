/*
 * Supplies the password page with fixed prompt texts and a logo URL built on the build's portal
 * host, all under a loginPasswordData key; the account and password fields are filled by the
 * presenter but never written into this JSON.
 */
package com.alibaba.gov.android.login.page.pw;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.login.ILoginState;

public class PWState implements ILoginState {
    public String account;
    public String password;

    @Override
    public JSON toJSParserJSON() {
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();

        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        param.put("loginPasswordData", jsonObj);
        jsonObj.put("text0","请输入用户名");
        jsonObj.put("text1","请输入密码");
        jsonObj.put("text2","登录");
        jsonObj.put("zw_login_logo",BuildConfig.PORTAL_HOST + "tfs/TB1nsvspRBh1e4jSZFhXXcC9VXa-931-200.png");

        return param;
    }
}
