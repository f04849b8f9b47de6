package com.alibaba.zjzwfw.account.kexin;

import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.alibaba.fastjson.JSONObject;

/**
 * Converts the account centre's user info ({"userInfo": {userId, userName, loginName, mobile,
 * attributes}, "accountLevel"}) to the older personal-info model. Fields the new answer lacks are
 * looked up in "attributes" under the old name, else left empty.
 */
public class UserInfoConvertUtil {

    public static PersonInfoBean convertNewUserInfoToOld(String token, JSONObject data) {
        JSONObject user = data == null ? null : data.getJSONObject("userInfo");
        if (user == null) {
            user = new JSONObject();
        }
        JSONObject attrs = user.getJSONObject("attributes");
        if (attrs == null) {
            attrs = new JSONObject();
        }
        int type = attrs.get("extUserType") instanceof Number ? ((Number) attrs.get("extUserType")).intValue() : 1;
        String authLevel = data == null || data.getString("accountLevel") == null ? s(attrs, "authlevel") : data.getString("accountLevel");
        String loginName = first(user.getString("loginName"), s(attrs, "loginname"));
        return new PersonInfoBean(
                s(attrs, "homephone"),
                s(attrs, "nation"),
                loginName,
                s(attrs, "sex"),
                s(attrs, "homeaddress"),
                s(attrs, "headpicture"),
                first(user.getString("userId"), s(attrs, "userid")),
                s(attrs, "passport"),
                s(attrs, "permitlicense"),
                first(user.getString("mobile"), s(attrs, "mobilephone")),
                authLevel,
                s(attrs, "isbindemail"),
                s(attrs, "officerlicense"),
                first(user.getString("idNum"), s(attrs, "idnum")),
                s(attrs, "email"),
                s(attrs, "driverlicense"),
                first(user.getString("userName"), s(attrs, "username")),
                s(attrs, "rp_status"),
                token == null ? "" : token,
                s(attrs, "nickName"),
                s(attrs, "useable"),
                type,
                s(attrs, "auditHeadpic"),
                s(attrs, "headStatus"),
                s(attrs, "originalName"),
                s(attrs, "originalIdnum"),
                s(attrs, "originalPhone"),
                s(attrs, "originalLoginname"),
                s(attrs, "alipayAuthStatus"),
                s(attrs, "regtype"),
                s(attrs, "isresetpwd"),
                s(attrs, "issiteauth"),
                s(attrs, "credit"),
                s(attrs, "highauth"),
                attrs.getIntValue("isbindqa"),
                s(attrs, "tokenSNO"),
                attrs.getString("cardType"));
    }

    private static String s(JSONObject json, String key) {
        String value = json.getString(key);
        return value == null ? "" : value;
    }

    private static String first(String value, String fallback) {
        return value == null ? fallback : value;
    }
}
