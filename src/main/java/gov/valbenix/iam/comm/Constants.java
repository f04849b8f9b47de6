/*
 * Collects fixed values used when calling a remote service: version labels, timeouts, a
 * certificate file name, two input patterns, message texts, and nested groups of base addresses,
 * result field names, failure codes, default prompts, parameter keys and endpoint paths. Almost
 * every member is a final String literal. The exceptions are CONNECTTIMEOUT, READTIMEOUT and the
 * three ReqestUrl addresses, which are plain mutable statics shared by all code in the JVM.
 * ReqestUrl.setAgentUrl is the only method: it sets AGENT_URL and derives the other two addresses
 * from it.
 */
package gov.valbenix.iam.comm;

import java.io.File;

/**
 * 常量类
 */

public class Constants {

	/**
	 * Version labels are strings, not numbers; VERSION below holds the same text as VL_2, so an
	 * equals check between those two succeeds while VL_1 and VL_3 differ.
	 */
	public static final String VL_1 = "1.0";
	public static final String VL_2 = "2.0";
	public static final String VL_3 = "3.0";
	
	public static final String VERSION = "2.0";
	
	/**
	 * Neither timeout is final, so any caller can reassign it and every later reader sees the new
	 * value; both start at 60 * 1000 = 60000.
	 */
	public static int CONNECTTIMEOUT = 60 * 1000;
	public static int READTIMEOUT = 60 * 1000;
	
	// 默认配置文件路径
	public static final String DEFAULT_PATH = "./";
	
	/**
	 * Built with File.separator, so the value starts with the platform separator: "/tacs.cer" on
	 * Unix-like systems and "\tacs.cer" on Windows. Appending it to a directory string that has no
	 * trailing separator still yields a child path.
	 */
	public static final String CER_CONFIG_PATH = File.separator + "tacs.cer";
	
	/**
	 * Anchored at both ends, it accepts exactly 18 characters: a digit 1-9 and five more digits; a
	 * four-digit year beginning 18, 19, or 2 or 3 plus a digit; a month 01-12; a day of 01-09,
	 * 11-19, 21-29, 10, 20, 30 or 31; three digits; and a last character that is a digit or X in
	 * either case.
	 */
	public static final String USER_CERT_REGEX = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
	/**
	 * Accepts exactly 11 digits whose first is 1 and second is 3 through 9, so a leading 12 is
	 * rejected.
	 */
	public static final String USER_MOBILE_REGEX = "^1[3-9][0-9]{9}$";
	
	/**
	 * Message texts for missing or malformed inputs, kept as Chinese literals. Some pairs carry
	 * identical text, such as EXP_DATE_NULL and CERT_EXP_DATE_NULL, or PIC_CONTROL_VERSION_NULL
	 * and PICTURECONTROLS_VERSION_NULL, so the string alone cannot show which constant produced a
	 * message.
	 */
	public static final String AGENTER_LOGINNO_NULL = "被授权用户名为空";
	public static final String AUTHORIZED_CERTKEY_NULL = "被授权人身份证号hash为空";
	public static final String AUTH_CODE_NULL = "认证授权码为空";
	public static final String CALL_SERVICE_ERROR = "调用远程服务失败";
	/**
	 * Unlike its neighbours, this text is a field label with no "empty" wording.
	 */
	public static final String CERTIFICATE_SNO = "法人社会信用代码";
	public static final String CERTKEY_NULL = "身份证hash为空";
	public static final String CERT_EFF_DATE_NULL = "身份证有效开始日期为空";
	public static final String CERT_EXP_DATE_NULL = "身份证有效结束日期为空";
	public static final String CERT_TYPE_NULL = "证件类型为空";
	public static final String CORP_ALL_NULL = "法人社会信用代码和用户名为空";
	public static final String CORP_LOGIN_NO_IS_NULL = "法人用户名为空";
	public static final String CORP_NAME_IS_NULL = "法人名称为空";
	public static final String CORP_PWD = "法人登陆密码为空";
	public static final String CORP_TYPE_IS_NULL = "法人类型为空";
	public static final String CURRENT_LOGINNO_NULL = "当前登录法人账号/管理员账号为空";
	/**
	 * The *_ERROR_FORMAT texts report input that is present but malformed, while the *_NULL texts
	 * report input that is absent.
	 */
	public static final String DATE_ERROR_FORMAT = "日期格式不正确";
	public static final String DELETED_SUBACCOUNT_LOGINNO_NULL = "被删除子账号为空";
	public static final String DICT_TYPE_NULL = "字典索引为空";
	public static final String DN_NULL = "dn数据为空";
	public static final String EFF_DATE_NULL = "身份证有效起始日期为空";
	/**
	 * This text asks for at least one of two fields rather than naming a single empty one;
	 * CORP_ALL_NULL likewise names two fields together.
	 */
	public static final String ENTNAME_UNISCID_NULL = "主体名称和统一社会信用代码至少填写一项";
	public static final String EXP_DATE_NULL = "身份证有效结束日期为空";
	public static final String ID_CONTROL_VERSION_NULL = "读卡控件版本号为空";
	public static final String KEY_TYPE_NULL = "服务地址码为空";
	public static final String LEGAL_USER_CERT_IS_NULL = "法定代表人身份证号为空";
	public static final String LEGAL_USER_NAME_IS_NULL = "法定代表人姓名为空";
	public static final String MOBILE_ERROR_FORMAT = "手机号格式不正确";
	public static final String NEW_SUB_ACCOUNT_LOGINPWD_NULL = "被授权人关联子账号新密码为空";
	public static final String OLD_SUB_ACCOUNT_LOGINPWD_NULL = "被授权人关联子账号旧密码为空";
	public static final String OLD_USER_PWD = "原密码为空";
	public static final String PICTURECONTROLS_VERSION_NULL = "人像控件版本号为空";
	public static final String PICTUREFILE_NULL = "人像图片为空";
	public static final String PIC_CONTROL_VERSION_NULL = "人像控件版本号为空";
	public static final String PIC_NULL = "照片为空";
	public static final String PROTYPE_NULL = "协议类型为空";
	public static final String REAL_LVL_NULL = "实名等级为空";
	public static final String RETURN_MSG_ERROR = "服务返回数据异常";
	public static final String STREAM_NUM_NULL = "流水号为空";
	public static final String SUBJECTS_ERROR_FORMAT = "身份证号格式不正确";
	public static final String SUBJECTS_NULL = "身份证号为空";
	public static final String SUB_ACCOUNT_DESC_NULL = "子账号性质为空";
	public static final String SUB_ACCOUNT_LOGINNO_NULL = "被授权人关联子账号为空";
	public static final String SUB_ACCOUNT_LOGINPWD_NULL = "被授权人关联子账号密码为空";
	public static final String SYNC_DATA_NULL = "同步数据为空";
	public static final String TOKEN_SNO_NULL = "令牌号为空";
	/**
	 * USER_MOBILE_NULL and USER_NO_NULL have the same text as Message.MOBILE_IS_NULL and
	 * Message.LOGIN_NO_IS_NULL.
	 */
	public static final String USER_MOBILE_NULL = "手机号为空";
	public static final String USER_NAME_NULL = "姓名为空";
	public static final String USER_NO_NULL = "用户名为空";
	public static final String USER_PWD = "用户密码为空";
	public static final String WXUSER_ID_NULL = "微信用户ID为空";
	public static final String ZFBUSER_ID_NULL = "支付宝用户ID为空";
	
	/**
	 * 服务地址
	 */
	public static class ReqestUrl {
		
		/**
		 * Public and non-final, so they can be reassigned directly, but only setAgentUrl keeps the
		 * three in step. TRUST_URL starts equal to AGENT_URL, yet setAgentUrl moves it to a
		 * different sibling path.
		 */
		public static String AGENT_URL = "http://203.0.113.10:8050/tacs-agent-web";
		public static String HEART_URL = "http://203.0.113.10:8050/tacs-heart";
		public static String TRUST_URL = "http://203.0.113.10:8050/tacs-agent-web";
		
		/**
		 * 设置代理地址，并由其推出心跳地址和信任地址
		 */
		public static void setAgentUrl(String agentUrl) {
			// AGENT_URL is assigned before the derivation, so it keeps the new value even if the
			// lines below throw.
			AGENT_URL = agentUrl;
			try {
				// Keeps everything up to and including the last '/' and appends the sibling name,
				// so "x/y/agent" gives "x/y/tacs-heart". With no '/' at all, lastIndexOf returns
				// -1, the prefix becomes empty and the result is just "tacs-heart".
				HEART_URL = AGENT_URL.substring(0, AGENT_URL.lastIndexOf("/") + 1) + "tacs-heart";
				// Uses the same prefix as the line above, so "x/y/agent" gives
				// "x/y/app-trust-agent" and the derived addresses differ from AGENT_URL only in
				// the last segment.
				TRUST_URL = AGENT_URL.substring(0, AGENT_URL.lastIndexOf("/") + 1) + "app-trust-agent";
			} catch (Exception e) {
				// Reached when agentUrl is null, because substring on a null reference throws.
				// Only HEART_URL returns to its starting value here; TRUST_URL keeps its previous
				// value and AGENT_URL stays null.
				HEART_URL = "http://203.0.113.10:8050/tacs-heart";
			}
		}
	}
	
	/**
	 * 返回结果参数名
	 */
	public static class ResultParams{
		
		/**
		 * 返回信息：code
		 */
		public static final String RESULT_CODE = "code";
		/**
		 * 返回信息：返回描述
		 */
		public static final String RESULT_MSG = "msg";
		/**
		 * 返回信息：数据区
		 */
		public static final String RESULT_DATA = "data";
		/**
		 * 返回信息：用户信息
		 */
		public static final String RESULT_USER = "user";
		
		/**
		 * RESULT_DATA_TICKET shares the text "ticketSNO" with ParamKey.TICKET, so the same
		 * spelling serves both groups.
		 */
		public static final String SERVICE_SN = "serviceSn";
		
		/**
		 * 临时票据
		 */
		public static final String RESULT_DATA_TICKET = "ticketSNO";
		
		public static final String SALT_RESULT = "result";
	}
	
	/**
	 * 失败返回码
	 */
	public static class  ResultFail{
		
		/**
		 * 设置部分错误
		 */
		public static final String DESIGN_FAIL = "80060";
		
		/**
		 * 网络超时code
		 */
		public static final String NET_TIME_OUT = "80020";
	}
	
	/**
	 * 默认提示信息
	 */
	public static class  Message{
		
		/**
		 * 默认用户名为空
		 */
		public static final String LOGIN_NO_IS_NULL = "用户名为空";
		/**
		 * 默认证件为空
		 */
		public static final String CERTKET_IS_NULL = "证件号码不能为空";
		/**
		 * 默认证件为空
		 */
		public static final String NAME_IS_NULL = "证件号码不能为空";
		/**
		 * 默认统一社会信用代码为空
		 */
		public static final String CERTIFICA_IS_NULL = "统一社会信用代码为空";
		/**
		 * 默认手机号为空
		 */
		public static final String MOBILE_IS_NULL = "手机号为空";
		/**
		 * 默认邮箱为空
		 */
		public static final String EMAIL_IS_NULL = "邮箱为空";
		
		/**
		 * 默认台湾身份证号为空
		 */
		public static final String TW_IS_NULL = "台湾身份证号为空";
		/**
		 * 默认港澳通行证号为空
		 */
		public static final String GA_IS_NULL = "港澳通行证号为空";
		/**
		 * 默认军官证号为空
		 */
		public static final String JG_IS_NULL = "军官证号为空";
		/**
		 * 默认护照为空
		 */
		public static final String HZ_IS_NULL = "护照为空";
		/**
		 * 默认工商注册号为空
		 */
		public static final String GS_IS_NULL = "工商注册号为空";
		
		/**
		 * 默认网络超时
		 */
		public static final String NET_TIME_OUT = "网络超时";
		
		/**
		 * 政务人员组织
		 */
		public static final String STAFF_ORG_IS_NULL = "政务人员组织为空";
		/**
		 * 政务人员账号
		 */
		public static final String STAFF_NO_IS_NULL = "政务人员账号为空";
		
		/**
		 * 令牌不能为空
		 */
		public static final String TOKEN_IS_NULL = "令牌不能为空";
		
		/**
		 * 票据不能为空
		 */
		public static final String TICKET_IS_NULL = "票据不能为空";
		
		/**
		 * 省份为空
		 */
		public static final String PROVINCE_ORG_IS_NULL = "省份为空";
		
		/**
		 * 常规输入，默认输入为空
		 */
		public static final String COMMON_IS_NULL = "输入为空";
	}
	
	/**
	 * 接口间传递的值变量名
	 */
    public static class ParamKey {

        /**
         * Key names for values passed between interfaces. Lookups match on the string, not the
         * constant name, so renaming a constant is harmless while editing its text changes the
         * key.
         */
        public static final String CORP_KEY = "corpKey";
        public static final String CORP_NAME = "corpName";
        public static final String CORP_TYPE = "corpType";

        /**
         * 法定代表人姓名
         */
        public static final String LEGAL_USER_NAME = "legalUserName";

        /**
         * 法定代表人身份证号
         */
        public static final String LEGAL_USER_CERT = "legalUserCert";
        /**
         * 法人手机号
         */
        public static final String LEGAL_USER_MOBILE = "legalUserMobile";

        /**
         * 有效开始时间
         */
        public static final String EFF_DATE = "effDate";

        /**
         * 有效结束时间
         */
        public static final String EXP_DATE = "expDate";

        /**
         * 客户令牌标识
         */
        public static final String TOKEN = "tokenSNO";
        /**
         * 刷新令牌
         */
        public static final String REFRESH_TOKEN = "refreshToken";
        /**
         * 票据标识
         */
        public static final String TICKET = "ticketSNO";
        /**
         * The key text is "tracsSNO", which differs from the constant's name; match on the string
         * exactly as written.
         */
        public static final String TRACE_SNO = "tracsSNO";
        /**
         * 认证授权码
         */
        public static final String AUTH_CODE = "authCode";
        /**
         * 用户标识（证件号码-原姓名）
         */
        public static final String CERT_KEY = "certKey";

        /**
         * 用户标识（登录账号-原loginNo）
         */
        public static final String LOGIN_NO = "loginNo";
        /**
         * 法人身份证号
         */
        public static final String LEGALPER = "legalper";
        /**
         * 法人统一社会信用代码
         */
        public static final String EPB_NO = "epbno";
        public static final String SS_XX = "ssxx";
        public static final String USER_NAME = "userName";

        /***
         * 常规输入
         **/
        public static final String INPUT = "input";

        public static final String BUSI_TYPE = "businessType";

        public static final String CERTIFICA = "certificateSno";
        public static final String CERT_TYPE = "certType";
        public static final String AREA_CODE = "areaCode";
        public static final String ID_TYPE = "idType";
        public static final String ID_NUMBER = "idNumber";

        /**
         * 工商执照
         **/
        public static final String CORP_REGORGCN = "regorgCn";
        public static final String LICENSE_SN = "licenseSn";
        public static final String LICENSE_EXPIRE = "licenseExpire";
        /**
         * 工商税务公用
         **/
        public static final String ISSUER_SNO = "issuerSno";
        public static final String ISSUER_DATE = "issuerDate";

        /**
         * 工商自定义参数
         */
        public static final String CORP_ENTNAME = "entname";
        /**
         * These keys are mostly all lowercase, with camel case only in the *Cn ones, so map
         * lookups must keep that exact case.
         */
        public static final String CORP_UNISCID = "uniscid";
        public static final String CORP_REGNO = "regno";
        public static final String CORP_REGCAP = "regcap";
        public static final String CORP_REGCAPCURCN = "regcapcurCn";
        public static final String CORP_ENTTYPECN = "enttypeCn";
        public static final String CORP_REGSTATECN = "regstateCn";
        public static final String CORP_ESTDATE = "estdate";
        public static final String CORP_OPFROM = "opfrom";
        public static final String CORP_OPTO = "opto";
        public static final String CORP_APPRDATE = "apprdate";
        public static final String CORP_OPSCOPE = "opscope";
        public static final String CORP_DOM = "dom";

        public static final String CARD_NO = "cardNo";
        public static final String ACCOUNT_TYPE = "accountType";

        /**
         * Rest 接口调用参数
         */

        public static final String ACCESS_ID = "accessId";
        public static final String SIGN = "sign";
        public static final String DATA_STAMP = "dataStamp";
        public static final String JASON = "jason";
        public static final String NONCE = "nonce";

        public static final String QR_ID = "qrid";

        /**
         * REAL_* keys use snake_case, unlike the camelCase keys elsewhere here, so lookalikes are
         * distinct keys: REAL_CERT_NO is "cert_no" while CERT_NO is "certNo".
         */
        public static final String REAL_USER_NAME = "user_name";
        public static final String REAL_CERT_NO = "cert_no";
        public static final String REAL_PICTURE = "picture";
        public static final String REAL_STREAM_NUM = "stream_num";
        public static final String REAL_EFF_DATE = "eff_date";
        public static final String REAL_EXP_DATE = "exp_date";
        public static final String REAL_IDCARD_CONTROLS_VERSION = "idcard_controls_version";
        public static final String REAL_PICTURE_CONTROLS_VERSION = "picture_controls_version";
        public static final String REAL_DN = "dn";

        /**
         * These values are mixed case, such as "gS", so an all-lowercase lookup will not find
         * them.
         */
        public static final String GS = "gS";
        public static final String GA = "gA";
        public static final String TW = "tW";
        public static final String HZ = "hZ";
        public static final String JG = "jG";

        public static final String NAME = "name";
        /**
         * MOBILE and SMS_MOBILE both hold "mobile", so in one map they address the same entry.
         */
        public static final String MOBILE = "mobile";
        public static final String PROVINCE = "province";
        public static final String CERT_NO = "certNo";
        public static final String CREDIT = "credit";
        public static final String EMAIL = "email";
        public static final String PIC_TYPE = "picType";
        public static final String PIC_FILE = "pictureFile";

        /**
         * 政务人员
         */
        public static final String STAFF_NO = "staffNo";
        public static final String STAFF_ORG = "staffOrg";

        /**
         * 短信相关
         */
        public static final String SMS_MOBILE = "mobile";
        public static final String SMS_BIZ_CODE = "bizCode";
        public static final String SMS_PARAMS = "params";

        public static final String KEY_TYPE = "keyType";
        public static final String NDRC_CODE_TYPE = "codeType";
        /**
         * NDRC_CODE has the same text, "code", as ResultParams.RESULT_CODE, so the two collide if
         * placed in one map.
         */
        public static final String NDRC_CODE = "code";
        /**
         * Inside ParamKey an unqualified VERSION means this "version" key, which shadows the outer
         * Constants.VERSION; reaching "2.0" from here needs the qualified name.
         */
        public static final String VERSION = "version";
        public static final String VL = "vl";

        public static final String NATION = "nation";
    }
	
	/**
	 * 接口路径配置
	 */
	public static class Url {
		
		/**
		 * 令牌获取接口接入点配置
		 */
		public static final String GET_TICKET = "/agent/getTicket";
		
		/**
		 * 根据票据获取令牌
		 */
		public static final String GET_NATURALTOKEN = "/agent/getTokenWithTicket";
		
		/**
		 * 企业用户验证接口接入点配置 
		 */
		public static final String CORR_ALL = "/agent/corrAll";

		/**
		 * 企业令牌刷新接口接入点配置
		 */
		public static final String DELAY_TOKEN = "/agent/delayToken";

		/**
		 * 获取企业基本信息接口接入点配置
		 */
		public static final String GET_CORP_USER = "/agent/getCorpUser";
		
		/**
		 * 获取企业账号信息接口接入点配置
		 */
		public static final String GET_CORP_USER_ACCOUNT = "/agent/getCorpUserAccount";
		
		/**
		 * 获取自然人基本信息接口接入点配置
		 */
		public static final String GET_NATURAL_USER = "/agent/getNaturalUser";
		
		/**
		 * 获取流水号接口接入点配置
		 */
		public static final String GET_STREAM_NUM = "/agent/getStreamNum";
		
		/**
		 * 获取进出境（港澳）卡信息接口接入点配置
		 */
		public static final String IN_OUT_CARD_INFO = "/agent/getInOutCardInfo";
		
		/**
		 * 获取进出境（港澳）基本信息接口接入点配置
		 */
		public static final String IN_OUT_INFO = "/agent/getInOutInfo";
		
		/**
		 * 获取个人审批进度
		 */
		public static final String APPLY_PROGRESS = "/agent/applyProgress";
		
		/**
		 * 获取证照结果信息跟数量
		 */
		public static final String CERTS_INFO_AND_NUM = "/agent/certsInfoAndNum";
		
		/**
		 * 发送短信验证码
		 */
		public static final String SEND_SMS = "/agent/sendMessage";

		/**
		 * 简单模式
		 */
		public static final String SIMPLE_PATTERN = "/agent/simplePattern";
		/**
		 * 简单模式dn
		 */
		public static final String SIMPLE_PATTERN_WITH_DN = "/agent/simplePatternWithDN";
		/**
		 * 简单模式照片
		 */
		public static final String SIMPLE_PATTERN_WITH_PICTURE = "/agent/simplePatternWithPicture";
		/**
		 * 简单模式混合模式
		 */
		public static final String SIMPLE_TWO_PATTERN = "/agent/simpleTwoPattern";
		/**
		 * 简单模式混合模式照片
		 */
		public static final String SIMPLE_TWO_PATTERN_WITH_PICTURE = "/agent/simpleTwoPatternWithPicture";

		/**
		 * 获取离线二维码
		 */
		public static final String GET_QR_CODE_URL = "/agent/getQrCode";
		/**
		 * 获取二维码验证信息
		 */
		public static final String CHECK_QR_CODE_URL = "/agent/checkQrCode";
		
		/**
		 * 获取跳转路径
		 */
		public static final String GET_URLS = "/agent/getServiceUrl";
		
		/**
		 * 手机号
		 */
		public static final String GEN_MOBILE_HASH = "/agent/genMobileHash";
		
		/**
		 * 营业执照
		 */
		public static final String GET_LICENCE = "/agent/getLicence";
		
		/**
		 * 电子营业执照
		 */
		public static final String GET_ELE_PERMITS = "/agent/getElePermits";
		
		/**
		 * 生成comm
		 */
		public static final String GEN_COMMON_HASH = "/agent/genCommon";

		/**
		 * 生成st
		 */
		public static final String GEN_ST_HASH = "/agent/genST";
		
		/**
		 * 邮箱
		 */
		public static final String GEN_MAIL_HASH = "/agent/genMailHash";
		
		/**
		 * 证件号码
		 */

		public static final String GEN_CERT_HASH = "/agent/genCertHash";
		
		/**
		 * 统一社会信用代码
		 */
		public static final String GEN_CREDIT_HASH = "/agent/genCreditCodeHash";
		
		/**
		 * 证件号码+手机号
		 */
		public static final String GEN_CERT_MOBILE_HASH = "/agent/genCertHashWithMobile";
		
		/**
		 * 证件号码+邮箱
		 */
		public static final String GEN_CERT_MAIL_HASH = "/agent/genCertHashWithMail";
		
		/**
		 * 台湾身份证号
		 */
		public static final String GEN_TW_HASH = "/agent/genTWHash";
		
		/**
		 * 港澳通行证号
		 */
		public static final String GEN_GA_HASH = "/agent/genGAHash";
		
		/**
		 * 军官证号
		 */
		public static final String GEN_JG_HASH = "/agent/genJGHash";
		
		/**
		 * 护照号
		 */
		public static final String GEN_HZ_HASH = "/agent/genHZHash";
		
		/**
		 * 工商注册号
		 */
		public static final String GEN_GS_HASH = "/agent/genGSHash";
		
		/**
		 * 登录账号
		 */
		public static final String GEN_LOGIN_NO_HASH = "/agent/genLoginNoHash";
		
		/**
		 * 政务人员
		 */
		public static final String GEN_STAFF_HASH = "/agent/genStaffHash";
		
		/**
		 * 企业数据批量同步
		 */
		public static final String DATA_SYNC_CORP = "/rest/1.0/data/sync/corp";
		
		/**
		 * 自然人数据批量同步
		 */
		public static final String DATA_SYNC_NATURAL = "/rest/1.0/data/sync/natural";
		
		/**
		 * 政务人员库数据批量同步
		 */
		public static final String DATA_SYNC_STAFF = "/rest/1.0/data/sync/staff";
		
		/**
		 * 自然人实名实信查询
		 */
		public static final String VERIFY_NATURAL = "/rest/1.0/resourceShare/resourceShareRealName";
		
		/**
		 * 自然人基本信息查询
		 */
		public static final String GET_NATURAL_INFO = "/rest/1.0/resourceShare/resourceShareBasicIn";

		/**
		 * 企业信息验证
		 */
		public static final String VERIFY_CORP = "/rest/1.0/res/corp/verifyCorpInfo";

		/**
		 * Url entries are paths only, each starting with "/" and carrying no host. This one sits
		 * under /rest/1.0/res/, while CHECK_NDRC below uses /rest/1.0/resourceShareNdrc/ with no
		 * /res/ segment.
		 */
		public static final String ST_CORP_INFO = "/rest/1.0/res/resourceShareNdrc/resourceShareNDRC";

		/**
		 * 企业信息查询
		 */
		public static final String DATA_CORE_INFO = "/rest/1.0/resourceShareData/resourceShareDa";

		/**
		 * 企业信息查询
		 */
		public static final String CORP_INFO = "/rest/1.0/res/corp/getCorpInfo";

		/**
		 * CHECK_SYDW, GET_SYDW_INFO and VERIFY_CORP4 share the /rest/1.0/res/corp/ prefix with
		 * VERIFY_CORP and CORP_INFO and differ only in the final segment.
		 */
		public static final String CHECK_SYDW = "/rest/1.0/res/corp/checkSydwCorpInfo";

		public static final String GET_SYDW_INFO = "/rest/1.0/res/corp/getSydwCorpInfo";

		public static final String VERIFY_CORP4 = "/rest/1.0/res/corp/companySysCheck";

		public static final String IMMI_CHECK = "/rest/1.0/res/realCheck";

		public static final String CORP_TOEKN_GET = "/agent/getCorpToken";
		
		public static final String NATURAL_TOEKN_GET = "/agent/getNaturalToken";
		
		public static final String USER_ACTIVE = "/agent/userActive";
		
		/**
		 * The only path in this class that lies outside the /agent/ and /rest/1.0/ prefixes.
		 */
		public static final String HEART = "/heart";
		
		/**
		 * These three paths share /rest/1.0/res/mollss/ and differ only in the last segment.
		 */
		public static final String RS_REAL_PERSON = "/rest/1.0/res/mollss/realPeopleMolss";
		
		public static final String RS_REAL_CARD = "/rest/1.0/res/mollss/realCardMolss";
		
		public static final String RS_REAL_NAME = "/rest/1.0/res/mollss/realNameMolss";
		
		public static final String EPB_CHECK = "/rest/1.0/res/epbopercheck";
		
		public static final String NATRUAL_LOGOUT = "/agent/natrualLogout";

		public static final String CHECK_NDRC = "/rest/1.0/resourceShareNdrc/resourceShareCheckNDRC";
		
		public static final String SHZZHZ = "/rest/1.0/res/shzzhy";
			
	}
		
}
