/*
 * Keeps the current user's account data in one shared instance whose public fields start as fixed
 * masked sample values. updateUserInfo overwrites most of them from a UserInfoBean, and isLogin
 * and isLegal then read the stored token and account type.
 */
package com.alibaba.gov.android.mocker;

import android.text.TextUtils;

import com.alibaba.gov.android.mocker.bean.UserInfoBean;

@Deprecated
public class UserInfoManager {
    public int accountType = 1;
    public String accountAuthLevel = "3";
    public String loginName = "ab1****0000";
    public String userName = "*示例";
    public String idNumber = "000****000";
    public String passport = "Sample";
    public String sex = "1";
    public String telephone = "100****0000";
    public String mobile = "100****0000";
    public String avatar = "";
    public String userId = "";
    public String driverLicense = "";
    public String permitLicense = "";
    public String officerLicense = "Junguan";
    public String nation = "01"; //民族
    public String email = "";
    public String userToken = "";

    /**
     * The account type constants are distinct powers of two, but isLegal compares with ==, so a
     * combined value such as 0b110 (6) is not treated as legal.
     */
    final int TYPE_VISITOR = 0b0; //游客状态

    private UserInfoManager(){}

    public static final UserInfoManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    final int TYPE_PERSON = 0b1; //普通个人用户
    final int TYPE_LEGAL = 0b10; //法人用户
    final int TYPE_SERVANT = 0b100; //普通公务员用户

    /**
     * Copies field by field, nulls included; telephone and avatar are not touched and keep their
     * previous values, and the bean's mobilephone goes into mobile.
     */
    public void updateUserInfo(UserInfoBean user) {
        accountType = user.getType();
        accountAuthLevel = user.getAuthlevel();
        loginName = user.getLoginname();
        userToken = user.getToken();
        userName = user.getUsername();
        idNumber = user.getIdnum();
        passport = user.getPassport();
        sex = user.getSex();
        mobile = user.getMobilephone();
        userId = user.getUserid();
        driverLicense = user.getDriverlicense();
        permitLicense = user.getPermitlicense();
        officerLicense = user.getOfficerlicense();
        nation = user.getNation();
        email = user.getEmail();
    }

    public boolean isLegal() {
        return accountType == TYPE_LEGAL;
    }

    /**
     * A null or empty token counts as logged out, so the default empty userToken means no login
     * until updateUserInfo stores a token.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(userToken);
    }
}
