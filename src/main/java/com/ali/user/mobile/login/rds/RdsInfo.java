/*
 * String tags for pages and clickable parts, grouped as login page and register page. Each
 * constant maps a Java name to a fixed text value. The class only holds these values, so any code
 * that compares tags must use the exact strings given here.
 */
package com.ali.user.mobile.login.rds;

/**
 * Holds only public constants. Being final, it can't be subclassed.
 */
public final class RdsInfo {

    //for page
    public static final String PAGE_LOGIN              = "LoginPage";
    public static final String PAGE_REGISTER           = "RegisterPage";

    //for clickable component
    //login page
    public static final String USERNAME_ET             = "UsernameET";
    public static final String PWD_ET                  = "PwdET";
    public static final String REGISTER_BUTTON         = "RegisterBtn";
    public static final String GET_PROBLEM             = "GetPwdBtn";
    public static final String HISTORY_LIST            = "HisUserList";
    public static final String HISTORY_ITEM            = "HisUserItem";
    public static final String SEE_PWD                 = "SeePwdBtn";
    public static final String TAOBAO_AUTH_BUTTON      = "TaobaoAuthBtn";
    /**
     * Unlike most values here, these two start lowercase. FAST_LOGIN_BUTTON holds "trustLoginBtn",
     * so rely on the value rather than the name when matching tags.
     */
    public static final String SMS_LOGIN_BUTTON        = "smsLoginBtn";
    public static final String FAST_LOGIN_BUTTON       = "trustLoginBtn";
    public static final String FACE_LOGIN_BUTTON       = "FaceLoginBtn";
    public static final String OVERSEA_BUTTON          = "OverseaBtn";

    public static final String LOGIN_BUTTON            = "LoginBtn";

    public static final String INISDE_ROUTER_CONFIRM   = "InsideRouterConfirm";

    //register page
    public static final String RETURN_LOGIN            = "RetLoginBtn";
    public static final String PHONE_ET                = "PhoneET";
    public static final String NICKNAME_ET             = "NicknameET";
    public static final String REG_MAIN_WRAPPER        = "RegisterViewContainer";
    public static final String ADD_AVATAR              = "AddheadBtn";
    public static final String SMS_PRE_VERIFY          = "NextsmsBtn";
}
