/*
 * Holds only public static final String constants, each a method-name string such as
 * getNaturalToken, genMailHash or logout that other code can pass or compare instead of spelling
 * the literal. The class has no state and no methods. Because every value is a compile-time
 * constant, Java copies it into each class that reads it, so changing a value takes effect only
 * after those classes are recompiled too.
 */
package gov.valbenix.iam.comm;

/**
 * @Description 方法工具类
 */
public class MethodUtil {

    //生成个人令牌
    public static final String GET_NATU_TOKEN = "getNaturalToken";
    //生成法人令牌
    public static final String GET_CORP_TOKEN = "getCorpToken";
    //获取Theticket
    public static final String GET_TICKET = "getTicket";
    //查询进出人员列表
    public static final String IN_OUT_INFO = "getInOutInfo";
    //查询进出人员身份证信息
    public static final String IN_OUT_CARD_INFO = "getInOutCardInfo";
    //发送获取二维码信息
    public static final String GET_QR_CODE = "getQrCode";
    //获取二维码授权信息
    public static final String CHECK_QR_CODE = "checkQrCode";
    /**
     * Each value here is matched as an exact, case-sensitive string, so the spelling must stay
     * identical to what the receiving side expects.
     */
    public static final String SHZZHY = "shzzhy";
    //获取证照证照信息详情
    public static final String GET_LICENCE = "getLicence";
    /**
     * delayToken, getNaturalUser and getCorpUser sit beside the token constants above but are
     * separate strings with no shared prefix or lookup table.
     */
    public static final String DELAY_TOKEN = "delayToken";
    public static final String GET_NATURAL_USER = "getNaturalUser";
    public static final String GET_CORP_USER = "getCorpUser";
    //发起方获取单位信息
    public static final String GET_CORP_USER_ACCOUNT = "getCorpUserAccount";
    /**
     * Like every constant in this class, this is plain data; nothing here checks that a name is
     * unique or valid.
     */
    public static final String GET_ELE_PERMITS = "getElePermits";
    //实名认证3要素
    public static final String REAL_3 = "simple";
    /**
     * Sits next to REAL_3 under the same three-factor comment but differs by the "Two" suffix, so
     * the two must not be swapped when matching names.
     */
    public static final String REAL_3_2 = "simpleTwo";
    //实名认证4要素
    public static final String REAL_4 = "simpleWithPic";
    /**
     * Pairs with REAL_4 the way REAL_3_2 pairs with REAL_3, again differing only by "Two".
     */
    public static final String REAL_4_2 = "simpleTwoWithPic";
    /**
     * REAL_5_1 and REAL_5_2 are two separate method names for the five-factor case, kept as
     * distinct constants.
     */
    public static final String REAL_5_1 = "getSn";
    public static final String REAL_5_2 = "simpleWithPicAndDn";
    //三要素认证认证结果：是否一致
    public static final String RS_REAL_3 = "two";
    //四要素认证认证结果：是否一致
    public static final String RS_REAL_4 = "pic";
    //五要素认证认证结果：是否一致
    public static final String RS_REAL_5 = "card";
    /**
     * The remaining names, including the genXxxHash family, each map one constant to one string;
     * adding a new one means adding a line here and using it at the call site.
     */
    public static final String IMMI_CHECK = "immiCheck";
    public static final String CERTS_INFO_AND_NUM = "certsInfoAndNum";
    public static final String CERT_HASH = "genCertHash";
    public static final String CH_HASH = "genCertHashWithMobile";
    public static final String CM_HASH = "genCertHashWithMail";
    public static final String SF_HASH = "genStaffHash";
    public static final String TW_HASH = "genTWHash";
    public static final String HZ_HASH = "genHZHash";
    public static final String CC_HASH = "genCreditCodeHash";
    public static final String LG_HASH = "genLoginNoHash";
    public static final String GA_HASH = "genGAHash";
    public static final String MAIL_HASH = "genMailHash";
    public static final String MOBILE_HASH = "genMobileHash";
    public static final String GS_HASH = "genGSHash";
    public static final String JG_HASH = "genJGHash";
    public static final String GC_HASH = "genCommon";
    public static final String CORR_ALL = "corrAll";
    //切换法人
    public static final String CP = "cp";
    //切换个人
    public static final String NA = "na";
    //退出登录
    public static final String LOGOUT = "logout";
    //切换法人登录
    public static final String CP_BACK_LOGIN = "cpBackLogin";
    //切换个人登录
    public static final String NA_BACK_LOGIN = "naBackLogin";
    /**
     * The last four names are plain strings with no grouping comment.
     */
    public static final String APPLY_PROGRESS = "applyProgress";
    public static final String USER_ACTIVE = "userActive";
    public static final String SF = "sf";
    public static final String EPBCHECK = "epbCheck";
}
