/*
 * Groups the login module's string and integer constants into nested final classes. These cover
 * bundle and intent keys, the string values stored under some of them, broadcast actions, server
 * result codes, logging identifiers and fixed page addresses. The classes hold no state and no
 * methods. Every field is a static final initialised with a literal, so javac inlines each value
 * into the classes that use it, and editing a value means recompiling those users. Some texts
 * repeat across classes ("success", "failed", "loginId"), so code that tests a value must know
 * which key it came from.
 */
package com.ali.user.mobile;

/**
 * 阿里登录模块的常量配置
 */
public final class AliuserConstants {

    /**
     * 登录成功后返回的用户信息字段
     */
    public final static class LoginUserInfoConstants {
        /**
         * 登录是否已经登录
         */
        public static final String IS_LOGIN = "isLogin";
        /**
         * 登录账号
         */
        public static final String LOGIN_LOGINID = "loginId";
    }

    /**
     * Four distinct outcome strings for the consistency check made at login for flagged online
     * users. CHECK_FAILED shares its text "failed" with CommonConstans.VERIFY_STATE_FAILED, so a
     * bare "failed" does not by itself say which check produced it.
     */
    public final static class AccountConsistency {
        //  消音风控各返回值定义

        /**
         * 登录时，在线告警用户 (消音风控) ,一致性检测不通过
         */
        public final static String CHECK_IS_NOT_CONSISTENCY = "notConsistentcy";

        /**
         * 登录时，在线告警用户 (消音风控) ,一致性检测通过
         */
        public final static String CHECK_IS_CONSISTENCY = "consistency";

        /**
         * 登录时，在线告警用户 (消音风控) ,一致性检测已忽略
         */
        public final static String CHECK_IGNORE = "ignore";

        /**
         * 登录时，在线告警用户 (消音风控) ,一致性检测失败
         */
        public final static String CHECK_FAILED = "failed";
    }

    /**
     * INSIDE_LOGIN_TYPE is the key, and the three fields after it are the values stored under that
     * key. String.equals is case-sensitive, so a reader must compare against these exact
     * camel-case texts; "normallogin", for example, matches nothing here.
     */
    public final static class InsideLoginType {
        /**
         * 内部登录的类型，有传递token登陆，用户名密码登录,和ssotoken静默登陆
         */
        public final static String INSIDE_LOGIN_TYPE = "insideLoginType";

        /**
         * 用户名登录
         */
        public static final String NormalLogin = "normalLogin";

        /**
         * openauth登录. 用户校验登录,不支持会话延续
         */
        public static final String OpenAuthTokenLogin = "openAuthTokenLogin";

        /**
         * 超级ssotoken登陆，不支持会话延续
         */
        public static final String WithOutPwd = "withoutPwd";
    }

    /**
     * Mixes upper-case keys (NEED_VERIFY, SECURITY_NEED_CHECK, RELEASE_RISK_TYPE), camel-case keys
     * and lower-case outcome values. Only the string value travels between components, so renaming
     * a field is harmless, while editing its text changes what every reader matches.
     */
    public final static class CommonConstans {

        /**
         * Written in lower snake case, the style of LOGIN_FAILED and LOGIN_RPC_FAILED below,
         * rather than the camel or upper case used for the keys in this class.
         */
        public static final String ALIPAY_NOT_INSTALL = "alipay_not_install";

        /**
         * 处理RPC返回结果时，会传递已存入sso的用户信息时，时否需要强制校验账号的常量
         */
        public static final String NEED_VERIFY = "NEED_VERIFY";


        //  消音风控各返回值定义

        /**
         * 需要走人脸验证时的jumpUrl
         */
        public static final String SECURITY_CHECK_URL = "securityCheckUrl";

        /**
         * 点击人脸返回时需要处理的行为：登录失败，还是调用处理
         */
        public static final String RELEASE_RISK_TYPE = "RELEASE_RISK_TYPE";

        /**
         * 安全验证通过
         */
        public static final String VERIFY_STATE_SUCCESS = "success";

        /**
         * 安全验证验证失败
         */
        public static final String VERIFY_STATE_FAILED = "failed";

        /**
         * 需要安全验证 如：人脸识别
         */
        public static final String SECURITY_NEED_CHECK = "SECURITY_NEED_CHECK";
        /**
         * 验证的场景标识 如：人脸识别
         */
        public static final String VERIFY_ID = "verifyId";
        /**
         * 验证的状态 如：人脸识别
         */
        public static final String VERIFY_STATE = "verifyState";




        /**
         * 登录成功
         */
        public static final String LOGIN_SUCCESS = "success";

        /**
         * 登录失败
         */
        public static final String LOGIN_FAILED = "login_failed";

        /**
         * 取消登录
         */
        public static final String LOGIN_CANCEL = "cancel";

        /**
         * 登录RPC失败，可能是网络原因
         */
        public static final String LOGIN_RPC_FAILED = "rpc_failed";

        /**
         * 其他原因登录失败
         */
        public static final String LOGIN_OTHER_FAILED = "other_failed";



        /**
         * LOGIN_SUCCESS and VERIFY_STATE_SUCCESS both hold "success", so the two cannot be told
         * apart by value. VERIFY_STATE_FAILED holds "failed" while LOGIN_FAILED holds
         * "login_failed", so on the failure side the two do differ.
         */
        public static final String LOGIN_STATUS = "loginStatus";

        /**
         * Camel-case key "installTips". Like every key in this file, it must match character for
         * character on the side that writes it and the side that reads it.
         */
        public static final String ALIPAY_INSTALL_TIPS = "installTips";
    }

    /**
     * Two broadcast action strings and the extra keys that travel with them. Android delivers a
     * broadcast only to receivers whose intent filter names the exact same action string. Editing
     * either action value therefore stops delivery until sender and receiver both change.
     */
    public final static class TidConstants {
        /**
         * 获取Tid的广播Action
         */
        public final static String LOAD_OR_CREATE_TID = "com.alipay.android.phone.inside.PHONE_CASHIER_GET_TID";

        /**
         * 重置Tid的广播Action
         */
        public static final String RESET_TID = "com.alipay.android.phone.inside.PHONE_CASHIER_RESET_TID";

        /**
         * Intent传递的Tid 字段
         */
        public static final String CASHIER_TID = "Tid";
        /**
         * Extra keys that sit beside CASHIER_TID in the same intent. Each value is the mixed-case
         * text shown, and a getter given different capitalisation finds no extra and returns its
         * default.
         */
        public static final String CASHIER_TID_IMEI = "IMEI";
        public static final String CASHIER_TID_VIRTUALTMEI = "VirtualImei";
        public static final String CASHIER_TID_IMSI = "IMSI";
        public static final String CASHIER_TID_VIRTUALIMSI = "VirtualImsi";
        public static final String CASHIER_TID_SEED = "TidSeed";

    }

    /**
     * 动作类型(loginActionType)
     */
    public final static class LoginActionConstants {
        /**
         * 请求动作类型，目前分loginActionWithSsoToken（记住登录）和loginActionWithOpenAuth（openAuth登录）.
         */
        public final static String LOGIN_ACTION_TYPE = "loginActionType";
        /**
         * 本地记住登录的动作
         */
        public final static String LOGIN_ACTION_WITH_SSOTOKEN = "loginActionWithSsoToken";
        /**
         * openAuth登录的动作
         */
        public final static String LOGIN_ACTION_WITH_OPEN_AUTH = "loginActionWithOpenAuth";
        /**
         * 支付宝的登录token.系统内部使用
         */
        public final static String LOGIN_TOKEN = "loginToken"; // 会话延续后台返回的loginToken.支付宝登录用户。
        /**
         * 登录的账号
         */
        public final static String LOGIN_ACCOUNT = "loginAccount";
    }

    /**
     * REQUEST_TYPE is the key, and the two fields after it are the values it can carry here.
     * AUTH_LOGIN_RESULT and the fields that follow it are separate keys for data carried with the
     * open-auth result.
     */
    public final static class AccountPreCheckConstants {

        /**处理登录报文的请求类型，会走一些特殊的处理逻辑**/
        public static final String REQUEST_TYPE = "requestType";
        /**
         * Both request-type values are camel case and distinct, so a reader can tell them apart
         * with equals alone.
         */
        public static final String REQUEST_TYPE_GET_JUMP_ALIPAY_PARAMS = "getJumpAlipayParams";
        public static final String REQUEST_TYPE_PROCESS_AUTHLOGIN_RESPONSE = "processAuthLoginResponse";


        /**authlogin的登录结果**/
        public static final String AUTH_LOGIN_RESULT = "authLoginResult";
        /**
         * These five keys all begin with "open". That keeps them from colliding with the plain
         * "loginId", "token" and "userId" keys in Key when both sets are put into one Bundle.
         */
        public static final String OPEN_AUTH_USERID = "openAuthUserId";
        public static final String OPEN_AUTH_TOKEN = "openAuthToken";
        public static final String OPEN_MOBILE_NUMBER = "openMobileNumber";
        public static final String OPEN_MC_MOBILE_NUMBER = "openMcMobileNumber";
        public static final String OPEN_MC_ACCOUNT = "openMcAccount";

    }

    /**
     * Very short keys, "url" and "dt". A Bundle keeps one value per key, so any other extra
     * written under the same text would replace these.
     */
    public final static class H5Constants {
        public final static String LONG_URL = "url";
        public static final String DEFAULT_TITLE = "dt";
    }

    /**
     * Fixed strings used for logging. Data recorded before and after a change to any of these
     * values would be filed under different names.
     */
    public final static class LogConstants {
        public final static String BIZ_ID = "alilogin";
        public final static String PERFORMANCE_CASE_ID = "AS-PERFORMANCE-161206-01";
        public final static String PERFORMANCE_TOTALTIME = "totaltime";
        public final static String PERFORMANCE_PFID = "pfid";
    }

    /**
     * Holds a single target value. Only the exact camel-case text "toForgetPwd" compares equal to
     * it.
     */
    public final static class LoginTargetBiz {
        public static final String TO_FORGET_PWD = "toForgetPwd";
    }

    /**
     * Fixed page addresses held as plain strings, all using the https scheme. Nothing in this
     * class parses or checks them.
     */
    public final static class Protocol {
        public final static String TAOBAO = "https://tms.alicdn.com/go/chn/member/agreement.php";
        public final static String ALIPAY = "https://ds.alipay.com/fd-inhm9zcq/index.html";
        public final static String REGISTER_SUCCESS = "https://ds.alipay.com/help/icon.htm";
    }

    /**
     * Integer codes, each value unique within the class, so a switch using them as case labels
     * compiles without duplicate-label errors. Declaration order is not numeric order (3028
     * follows 3069, and 3068 comes last), which does not matter for == or switch matching.
     */
    public final static class RegistResult {

        /**
         * The numbers 2002 and 2005 have no constant, so those codes match none of the cases built
         * from this group.
         */
        public static final int SMS_SEND_LIMIT = 2001;
        /**
         * 2003 also appears as the String "2003" in LoginResult.FORCE_UPDATE. An int and a String
         * never compare equal, so the two cannot be confused in a check, though the same number
         * carries a different meaning in each class.
         */
        public static final int SMS_SEND_ERROR = 2003;
        public static final int SMS_VALIDATE_NOT_EXIST = 2004;
        public static final int SMS_VALIDATE_TIMES_LIMIT = 2006;
        public static final int RDS_CHECK_CHECKCODE_FAIL = 2007;


        /**
         * TOKEN 过期。
         */
        public static final int TOKEN_INVALID = 207;

        /**
         * Three consecutive codes, 1121 to 1123, with no other constants between them.
         */
        public static final int INVALID_NUM = 1121;
        public static final int INVALID_PHONE = 1122;
        public static final int NUM_LENGTH_ERROR = 1123;
        /**
         * 一天之内同一手机号码获取验证码次类超限。
         */
        public static final int EXCEED_VERIFY_COUNT = 3003;
        /**
         * 同一手机号码不可重复绑定同一个支付宝账号。
         */
        public static final int EXCEED_BIND_COUNT = 3004;
        /**
         * 无效的用户密码。
         */
        public static final int INVALID_PASSWORD = 3013;

        /**
         * 密码偏容易
         */
        public static final int PWD_HAS_RISK = 3017;
        /**
         * result.sdk.account.checkout.PASSWORD.LENGTH_ERROR
         */
        public static final int PWD_LENGTH_ERROR = 3019;
        /**
         * 3020 and 3021 follow PWD_LENGTH_ERROR's 3019 in sequence, while PWD_ALL_SAME_LETTER's
         * 3039 and VERIFY_LOGIN_PWD's 3069 lie well outside that run.
         */
        public static final int PWD_ALL_NUMBER = 3020;
        public static final int PWD_ALL_LETTER = 3021;
        public static final int PWD_ALL_SAME_LETTER = 3039;
        public static final int VERIFY_LOGIN_PWD = 3069;
        public static final int QUERY_PWD_ALL_SYMBOL = 3028;
        public static final int QUERY_PWD_NOT_BLANK = 3030;
        //session失效
        public static final int SUPPLEMENT_SESSION_INVALID = 3031;
        //已补充过请重新登录
        public static final int ALREADY_SUPPLY = 3032;
        /**
         * 已验证支付宝账户与淘宝账号为一致用户，需去验证登录密码。
         */
        public static final int HAVANA_PWD_ERROR = 3079;
        /**
         * 3061 to 3065 form a consecutive run. NOT_RELEASE_SAME_PERSON (3068) and SET_LOGIN_PWD
         * (3070) sit just outside it, so a range test of 3061 to 3065 would not cover them.
         */
        public static final int NEED_CHECK = 3061;
        public static final int NEED_LOGIN = 3062;
        public static final int NOT_RELEASE = 3063;
        public static final int RELEASE_SAME_PERSON = 3064;
        public static final int RELEASE_DIFF_PERSON = 3065;
        public static final int SET_LOGIN_PWD = 3070;
        public static final int RDS_SURE = 3081;

        public static final int NOT_RELEASE_SAME_PERSON = 3068;

    }

    // ******************** 登录流程返回 error代码 ********************//
    // 公共错误代码，请保持同步更新
    public final static class ResultCode {
        /**
         * These are int codes. LOGIN_SUCCESS (1000) and SUCCESS (200) equal in number
         * LoginResult's string codes "1000" and "200", but an Integer never equals a String. A
         * code received as text must be parsed, for example with Integer.parseInt, before it can
         * match here.
         */
        public static final int LOGIN_SUCCESS = 1000; // 支付宝登录成功

        public static final int LOGIN_SESSION_TIMEOUT = 1999; // RPC调用超时或非200xx
        public static final int LOGIN_RESPONSE_ERROR = 1998; // 200xx时，RPC调用异常

        public static final int SUCCESS = 200; // 非alipay登录成功
        /**
         * LOGIN_SMS_VERIFY_FAIL is two above LOGIN_SMS_VERIFY, not one, and no constant here holds
         * 8193.
         */
        public static final int LOGIN_SMS_VERIFY = 8192; // 验证短信
        public static final int LOGIN_SMS_VERIFY_FAIL = 8194; // 未通过验证短信
        public static final int LOGIN_SIX_NUMBER_PASSWORD = 36864; // 六个连续或相同的数字
        public static final int LOGIN_FORGOT_PASSWORD = 53248; // 忘记密码，页面使用
        /**
         * The last two fields are adjacent values, 45057 and 45056, and carry the same trailing
         * note, so only the number tells them apart.
         */
        public static final int LOGIN_TAOBAO_SSO_INFO = 45057; // TAOBAO_SSO_CRASH
        public static final int LOGIN_TAOBAO_SSO = 45056; // TAOBAO_SSO_CRASH
    }

    /**
     * 校验类型(validateType)
     */
    public final static class ValidateType {
        /**
         * 与免密code一起传递去做校验
         */
        public final static String WITH_AUTH_TOKEN = "withauthtoken";

        /**
         * openauthtoken
         */
        public final static String WITH_OPEN_AUTHTOKEN = "withopenauthtoken";
        /**
         * 短信登录，返回短信验证码再去做校验
         */
        public final static String WITH_MSG = "withmsg";

        /**
         * 带着onekey的token去校验
         */
        public final static String WITH_ONE_KEY = "withonekeytoken";

        /**
         * 请求check协议返回checktoken，再去校验
         */
        public final static String WITH_CHECK_TOKEN = "withchecktoken";

        /**
         * 带着上了会话延续接口返回的loginToken登录
         */
        public final static String WITH_LOGIN_TOKEN = "withlogintoken";

        /**
         * 密码登录，传递密码去验证
         */
        public final static String WITH_PASSWORD = "withpwd";

        /**
         * 密码补充校验，传递密码去验证
         */
        public static final String WITH_SND_PASSWORD = "withsndpwd";

        /**
         * 短信补充登录，传递短信验证码去校验
         */
        public final static String WITH_SND_SMS = "withsndmsg";

        /**
         * 唯一码登录注册后，进行免登
         */
        public final static String AFTER_REGISTER = "afterreg";

        /**
         * 人脸通过后用faceToken去做免密登录
         */
        public final static String WITH_FACE = "withface";
    }

    /**
     * 注册页面跳转过来的登录来源(From)
     */
    public final static class From {
        /**
         * 【刷脸】带登录账号，用faceToken做登录
         */
        public final static String FIRST_PAGE = "firstpage";

        /**
         * 从账户管理跳转过来，登录文案和首页刷脸一样
         */
        public static final String ACCOUNT_MANAGER = "accountmanager";

        /**
         * 【刷脸】不带登录账号，用faceToken做登录
         */
        public final static String IDLE = "fromlogout";

        /**
         * 【旧密码】密码登录页 1.降级返回用faceToken做登录 2.云端配置导致免密码登录入口为密码登录
         */
        public final static String PASSWORD_LOGIN = "fromloginpw";

        /**
         * 【短信登录】 1.短信登录页检测到账号未开通短信登录，跳转到密码登录页面 2.免密状态返回，弹框点我有密码
         */
        public final static String SMS_LOGIN = "fromsmslogin";

        /**
         * 【短信登录】 1.点击旧密码登录入口跳转到短信登录页(2.0) 2.免密身份验证短信返回
         */
        public final static String SMS_LOGIN2 = "fromsmslogin2";

        /**
         * 通过外链登录,如window alipay
         */
        public final static String SCHEME = "fromscheme";

    }

    /**
     * Holds one lower-case mode string and nothing else.
     */
    public final static class LoginType {
        /**
         * 登录模式
         */
        public final static String ALIPAY = "alipay";
    }

    /**
     * YES is upper case and TRUE is lower case. With String.equals, "yes" matches neither field,
     * and neither does "TRUE".
     */
    public final static class Value {
        public final static String YES = "YES";
        public final static String TRUE = "true";
    }

    /**
     * 配置项
     */
    public final static class Config {
        /**
         * @cn 开启支付宝登录阅读上一次短信验证码间隔
         */
        public static final String CFG_ALIUSER_READ_SMS_DURATIOIN = "read_sms_duration";

        /**
         * @cn 开通支付宝短信登录功能的开关
         */
        public static final String CFG_ALIUSER_SMS_LOGIN_ENABLE = "sms_login_enable";
    }

    /**
     * bundle的键值
     */
    public final static class Key {
        /**
         * Keys for Bundle and Intent extras. LOGINID holds "loginId", the same text as
         * LoginUserInfoConstants.LOGIN_LOGINID, so writing both into one Bundle fills a single
         * entry and the later write wins.
         */
        public static final String ENTER_TEXT = "enterText";// 由登录页传到短信登录页
        public static final String LOGINID = "loginId";
        public static final String SCENE = "scene";
        public static final String TOKEN = "token";
        /**
         * A snake-case key, like LOGIN_PARAM, LOGIN_RESPONSE, FROM_REGIST and COME_BACK. The other
         * keys in this class use camel case, and each must be read back with exactly the text it
         * was written with.
         */
        public static final String MOBILE_FOR_SMS = "mobile_for_sms";

        public static final String IS_ALLOW_SMS = "isAllowSMS"; // 是否允许切换短信登录（短信登录也可以调用，避免进入循环跳转的逻辑)

        /**
         * 登录传参的bundle
         */
        public static final String LOGIN_PARAM = "login_param"; // 登录参数封装的LoginParam对象
        /**
         * 登录返回给业务的bundle
         */
        public static final String LOGIN_RESPONSE = "login_response";

        /**
         * 使用OpenAuth登陆的accountBetweenView
         */
        public static final String ACCOUNT_BETWEEN_VIEW = "accountBetweenView";

        /**
         * Together with ACCOUNT_BETWEEN_VIEW and COUNTRY_CODE_BETWEEN_VIEW, this forms three keys
         * that differ only in their prefix.
         */
        public static final String FACADE_BETWEEN_VIEW = "facadeBetweenView";

        public static final String COUNTRY_CODE_BETWEEN_VIEW = "countryCodeBetweenView";

        public static final String LOGIN_TARGET_BIZ = "loginTargetBiz";

        public static final String FROM_REGIST = "from_register";// 注册完后回到登录之后跳转

        public static final String AGREEMENT_URL = "agreementURL";

        public static final String INTENT_FLAGS = "intentFlags";
        public static final String COME_BACK = "come_back"; // 回退到登录
        /**
         * MOBILE_REGION_NO is "regionNo" and REGION_INFO is "region". They are separate keys, so a
         * value written under one is not found through the other.
         */
        public static final String MOBILE_REGION_NO = "regionNo";
        public static final String REGION_INFO = "region"; // 地区，代码，电话区号

        /**
         * 允许切换为账号 intent extra
         */
        public static final String SHOW_ACCOUNT = "showAccount";

        /**
         * 对应的样式
         */
        public static final String STYLE = "style";

        /**
         * 登录码
         */
        public static final String TOKEN_ID = "tokenId";
        /**
         * 用户ID
         */
        public static final String USER_ID = "userId";

        //glog来源
        public static final String LOGIN_SOURCE = "LoginSource";

        // 登录账号规约
        public static final String LOGIN_ID_REGEX = "^([a-zA-Z0-9_\\.\\-\\+])+\\@(([a-zA-Z0-9\\-])+\\.)+[a-zA-Z0-9]{2,20}$|^\\d{11}$|^([0-9])+\\-([0-9])+$";

        /**
         * 历史登录账号列表中展示的账号的个数
         * 作用：使代码与UI相匹配，如果登录界面的账号显示按钮的下沉框中一次显示了5条历史账号，该数值就应该等于5；当值改为小于等于0时，表示不加载
         * 历史账号
         */
        public static final String HISTORY_COUNT = "historyCount";

        /**
         * 历史登录账号列表中，匹配时计算的历史账号个数，此项设置的个数大于显示个数
         */
        public static final String MATCH_COUNT = "matchHistory";

        /**
         * quickLogin 是否显示优惠信息
         */
        public static final String SHOW_OPTIONAL_INFO = "showOptionalInfo";

        /**
         * A key whose value is the camel-case text "optionStatus". It is distinct from
         * SHOW_OPTIONAL_INFO above even though both names refer to options.
         */
        public static final String OPTION_STATUS = "optionStatus";

        /**
         * 是否含有查询密码
         */
        public static final String NO_QUERY_PWD = "noQueryPwdUser";

        /**
         * A very generic text. Any other extra put under "flag" in the same Intent or Bundle
         * replaces this one.
         */
        public static final String FLAG = "flag";
    }

    /**
     * 登录结果码
     */
    public final static class LoginResult {
        /**
         * Server result codes held as strings of digits, so they must be compared with equals, not
         * ==. A code that arrives with spaces or extra leading zeros matches none of them.
         */
        public static final String SUCCESS = "200";
        /**
         * The codes here are not all the same length: "200", "208" and a few others have three
         * digits, while most have four, in the 5000 and 6000 ranges.
         */
        public static final String NOT_EXIST_TO_REGISTER = "5039";// 该账号de不存在 去注册
        public static final String NEED_CHECKCODE = "5007";
        public static final String OVERSEA_LOGIN = "5037";
        public static final String ACCOUNT_IN_BLACKLIST = "5018";
        public static final String ACCOUNT_NOT_AVAILABLE = "5019";
        public static final String USER_STATUS_FREEZED = "5144";
        public static final String OPERATOR_NOT_ALLOW_LOGIN = "5138";
        public static final String NOT_EXIST = "5133"; // 该用户不存在 登录失败

        public static final String WIRELESS_USER_NEED_DOUBLE_PWD = "5141";
        public static final String BIND_PHONE = "6202"; // 提示填写手机号界面
        public static final String SMS_VERIFY = "6203";// 优先验证手机号
        public static final String ONE_KEY_LOGIN_ERROR = "6324";
        public static final String CHANGE_BIND_PHONE = "6301";
        public static final String VERIFY_IDENTITY = "6302";
        public static final String PASSWORD_NOT_VALIDD = "6303";// 密码输入错误
        public static final String PASSWORD_NOT_VALID_MORE = "6304";// 输错次数太多
        public static final String PASSWORD_REACH_LIMITT = "6305";// 次数超过限制 24点后方可尝试
        public static final String NEW_MAIL_NEED_ACTIVATE = "6306";// 新邮箱需要激活
        /**
         * "5134" sits among 6000-range activation codes. Grouping checks by the first digit would
         * separate it from MOBILE_STATUS_NEED_ACTIVATE and MAIL_STATUS_NEED_ACTIVATE.
         */
        public static final String STATUS_NEED_ACTIVATE = "5134";// 需要激活
        public static final String MOBILE_STATUS_NEED_ACTIVATE = "6210";// 登陆手机号需要激活
        public static final String MAIL_STATUS_NEED_ACTIVATE = "6211";// 登陆邮箱 需要激活
        /**
         * 6210, 6211 and 6213 lie near one another, but no field in this class holds "6212".
         */
        public static final String SESSION_TIMEOUT = "6213";// 过程控制的sessionId过期

        // 6262 需校验输入支付宝密码 用户还没激活
        public static final String TAOBAO_ACCOUNT_NO_ACTIVE = "6262";
        // 6232 无绑定关系 可能已经解绑
        public static final String NO_TAOBAO_BINDING_USER = "6232";
        /**
         * Only the first value in this group, "1019", lies outside the 6000 range. The rest are
         * 6291 to 6297 plus 6321, declared in an order that is not numeric ("6292" comes before
         * "6291").
         */
        public static final String TAOBAO_NEED_CHECK_CODE = "1019";
        public static final String TAOBAO_CHILDCOUNT_FORBID = "6292";
        public static final String TAOBAO_RELEASE_USER = "6291";
        public static final String TAOBAO_NEED_SECOND_OPEN = "6293";
        public static final String TAOBAO_NEED_ACTIVE = "6294";
        public static final String TAOBAO_LOCKED = "6295";
        public static final String TAOBAO_NEED_COMPLETE = "6296";
        public static final String TAOBAO_NEED_SECOND_REGISTER = "6297";
        public static final String TAOBAO_UNKNOWN_STATUS = "6321";
        /**
         * "6326" and "6325" are neighbours of ONE_KEY_LOGIN_ERROR's "6324". NO_QUERY_PWD shares
         * its field name, but not its value, with Key.NO_QUERY_PWD ("noQueryPwdUser"), so code
         * using both must reference each through its enclosing class.
         */
        public static final String NOT_EXIST_CONFIRM = "6326";
        public static final String NO_QUERY_PWD = "6325";
        /**
         * 支付宝用户登录成功
         */
        public static final String ALIPAY_LOGIN_SUCCESS = "1000";

        /**
         * @category 支付宝登陆后call淘宝登录后需要跳转报警页
         */
        public static final String ALIPAY_WARNING = "1026";

        /**
         * servlet意思，四位 非法参数 跟淘宝相关，封禁当前用户淘宝的登录能力。但支付宝是另一套。
         */
        public static final String USER_BLOCK = "208";
        /**
         * 登录原则 点过确认后 走正常的四位 代表封禁或者非法参数
         */
        public final static String FORCE_UPDATE = "2003";

        /**
         * 唯一码登录之后各种具体错误码定义
         */

        /**
         * 通用短信验证
         */
        public static final String INIT_MSG_VERIFY_IDENTITY = "6401";
        /**
         * rds险判断失败，需要输入身份证号校验
         */
        public static final String INIT_MSG_RDS_FAIL = "6402";
        /**
         * 输入短信阶段，需要身份证校验
         */
        public static final String INIT_MSG_RDS_VERIFY_ERROR = "6403";
        /**
         * 输入短信时，非法号段，需要重新输入另一个号段
         */
        public static final String INIT_MSG_SECOND_MOBILE = "6405";
        /**
         * 输入短信时，无淘宝账号，跳转校验页
         */
        public static final String INIT_MSG_NOT_EXSIT = "6406";
        /**
         * 一个身份证有多个有效手机号码请选择
         */
        public static final String INIT_MSG_MORE_RELEASE = "6407";
        /**
         * 输入验证码，错误超过三次
         */
        public static final String INIT_MSG_ERROR_MOST = "6408";
        /**
         * 验证码错误请重试
         */
        public static final String INIT_MSG_CODE_ERROR = "6409";
        /**
         * 发送短信次数超过限制
         */
        public static final String INIT_MSG_SEND_MOST = "6410";
        /**
         * 验证码丢失
         */
        public static final String INIT_MSG_CODE_LOST = "6411";
        /**
         * 该号码处于居停保护状态
         */
        public static final String INIT_MSG_BLOCK_STATUS = "6413";
        /**
         * 请先填写正确手机号
         */
        public static final String INIT_MSG_INVALID_PHONE = "6414";
        /**
         * 手机号格式有误
         */
        public static final String INIT_MSG_INVALID_FORMAT = "6415";

        /**
         * 安全认证通过.含告警和非告警类
         */
        public final static String SECURITY_NEED_CHECK_UNIFY = "6207";


        //用六位数字密码登录的账号
        public static final String SIX_NUMBER_PASSWORD = "6272";
    }


}
