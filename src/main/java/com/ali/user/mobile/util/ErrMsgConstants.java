/*
 * Result codes and status values for the login, registration, SMS and update flows, kept as static
 * constants. The string codes are compared against codes returned as text. The int codes, from
 * LOGIN_SUCCESS onward, are compared as numbers. The update states come in two forms: strings "0"
 * to "3" and ints 201 to 204, with matching meanings. Nothing here is computed; every value is a
 * literal.
 */
package com.ali.user.mobile.util;

public class ErrMsgConstants {
    /**
     * The older 705 and the newer 5305 both carry the expired-certification meaning noted beside
     * them.
     */
    public static final String CHECK_USER_CERT_OVER_TIME_OLD = "705"; //校验实名失效
    public static final String CHECK_USER_CERT_OVER_TIME_NEW = "5305"; //实名失效新错误码
    
    public static final String TOO_MANY_SMS_ERR = "300";
    public static final String HAS_SEND_SMS = "308"; //点击发送短信，已发送短信尚在短信有效期内
    public static final String REG_MOBILENO_EXIST = "1103";

    /**
     * IMG_VALID_FAIL and IMG_CHECKCODE_ERR both hold "1011", so an equals check cannot tell them
     * apart, and one switch cannot use both as case labels.
     */
    public static final String IMG_VALID_FAIL = "1011";
    public static final String INVALID_PASSWD = "1108";
    public static final String INVALID_MOBILENO = "1121";
    public static final String IMG_CHECKCODE_ERR = "1011";

    public static final String USER_HAS_FROZEN = "700"; //alipay 用户被冻结
    public static final String HAS_NO_BIND = "703"; //此手机号没有和您的支付宝账号绑定
    public static final String SECURITY_HAS_BIND_CELLPHONE = "702";
    public static final String BIND_ERR = "704"; //显示文案：验证账号失败，请用支付宝账号重新登录吧
    public static final String SECURITY_BIND_NOT_FINISH  = "709";

    public static final String SECURITY_SMS_OVER_SEND = "301";
    public static final String ERRORCODE_MOBILEOTP_NO_USERINFO = "819"; //短信登录提供C端用的业务层错误码
    public static final String ERRORCODE_LOGINPASSWORDERROR_THREE = "194"; //短信/密码登录经过太多次仍是错误的

    public static final String SECURITY_PASSWORD_NOT_MATCH_PAY_LOCKED = "192";
    public static final String SECURITY_PAY_PASSWORD_NOT_MATCH_PAY_ONE ="190";
    public static final String SECURITY_PAY_PASSWORD_NOT_MATCH_PAY_TWO = "191";
    public static final String NEED_INPUT_USER_CERT = "5313";//需要输入实名信息
    public static final String NEED_REGISTER = "5314";//需要提示跳注册协议
    public static final String NEED_RESET_PWD_OLD_FLOW = "5315";//根据注册的类型跳不同的重置登录密码界面
    public static final String GO_DECISION_CENTER = "5317";//跳转决策中心
    public static final String SECURITY_SESSION_NOT_EXIST = "708";
    /**
     * The string success code has the same digits as the int LOGIN_SUCCESS below, but a String and
     * an int must be converted before they can be compared.
     */
    public static final String ResultSuccess = "1000";
    public static final String RESET_PAY_PWD = "5311";
    public static final String RESET_SIMPLE_PWD = "5310";
    public static final String BIND_PHONE_DIALOG_SHOW_FIND_PAYPWD = "196";//显示文案：您可能忘记交易密码了，请前往App首页的“找回交易密码”重置吧
    public static final String HAS_NO_BIND_LOGIN = "711"; //tid在habo和alipay上都未注册，客户端显示

    public static final  String RE_ENTER_SMS_PWD = "5300";
    public static final String RE_SEND_SMS_CODE = "5301";
    public static final String HAS_RDS_RISK = "5200";
    public static final String SMS_SEND_OVER_LIMIT = "5201";//登录短信获取次数超限
    public static final String  HAS_MORE_THAN_ONE_USER = "5312";

    /**
     * These four strings are static but not final, so they are not constant expressions: they
     * cannot serve as switch case labels, and any code can reassign them.
     */
    public static String LOGIN_UPDATE_NONEED = "0"; //无需更新
    public static String LOGIN_UPDATE_OPTIONAL ="1"; //可选更新
    public static String LOGIN_UPDATE_MUST = "2"; //强制更新
    public static String LOGIN_UPDATE_NOTICE = "3"; //仅提示，无下载

    /**
     * Like the string update states above, these ints are not final, so the same limits on switch
     * labels and reassignment apply.
     */
    public static int ABOUT_UPDATE_NONEED	= 201; //无需更新
    public static int ABOUT_UPDATE_OPTIONAL	= 202; //可选更新
    public static int ABOUT_UPDATE_MUST	= 203; //强制更新
    public static int ABOUT_UPDATE_NOTICE	= 204; //仅提示，无下载

    /**
     * From here on the codes are final ints, usable as switch case labels.
     */
    public final static int LOGIN_SUCCESS = 1000; //登录成功
    public final static int LOGIN_PASSWORD_ERROR = 1003;
    public final static int LOGIN_PASSWORD_LOCKED = 1004;
    public final static int LOGIN_ACCOUNT_NO_EXIT = 1006;
    public final static int NEED_BIND_ALIPAY_ACCOUNT = 1007;
    public final static int FORCEUPDATE	= 2003;
    public final static int USER_ACCOUNT_BLOCK	= 1020;//服务器错误码

    public final static int ALIPAY_NEED_CHECKCODE = 2010;//通知登录需要验证码
    public final static int ALIPAY_NEED_CHECKCODE_FAIL = 2011;//通知登录验证码错误

    public final static int LOGIN_TID_FORMAT_ERROR = 7007;  //tid格式错误
    public final static int LOGIN_TID_VERIFY_ERROR = 7006;// 登录状态校验失败

    public final static int COMPLETE_MOBILE_USERINFO = 1031; //新：登录成功但资料不完整，跳转完善页面//移动网关
    /**
     * The int 1011 has the same digits as the string image-code constants above, but it is a
     * separate int value.
     */
    public final static int COMPLETE_USERINFO = 1011; // 登录成功但资料不完整，跳转完善页面。
    
    public final static int LOGIN_TIMEOUT = 1036;//手淘侧登录超时

}
