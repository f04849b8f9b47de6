/*
 * Central table of request endpoints and result codes for the app's network layer. Five base
 * addresses are read from BuildConfig. Every endpoint string is one of those bases with a relative
 * path appended, so the field a URL is built from decides which base it goes to. Most endpoints
 * come with a success code and an error code, and in every pair here the error code is the
 * negation of the success code, such as 211 and -211. The codes are bare numbers with no shared
 * type, so a new pair has to pick a value that no other field in this interface uses.
 */
package com.midanor.zhengwuwang.common;

import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * Holds every endpoint URL and the paired result codes for the app's requests. Interface fields
 * are implicitly public static final, and each int here is a constant expression. The compiler
 * therefore copies the codes into every class that reads them, so after changing one, rebuild all
 * users and not only this file.
 */
public interface ApiConstant {

    /**
     * The bases call toString(), so they are not constant expressions. Unlike the int codes, they
     * are evaluated when this interface is first initialized, which happens on the first read of
     * any String field here. If a BuildConfig value is null, that initialization throws, and every
     * later URL read fails with it. The bases are declared first because Java rejects an
     * initializer that names a later field by its simple name.
     */
    String BASE_URL = BuildConfig.BASE_URL.toString();

    String BASE_CITY_LOCATION_URL = BuildConfig.BASE_CITY_LOCATION_URL.toString();

    String BASE_SYSTEM_MESSAGE_URL = BuildConfig.BASE_SYSTEM_MESSAGE_URL.toString();

    /**
     * The search base carries both v1 paths (hotwords, lockedRegion) and v2 paths (search,
     * statistics) below, so the API version is part of each path and not of the base.
     */
    String BASE_SEARCH_URL = BuildConfig.BASE_SEARCH_URL.toString();

    String BASE_USER_URL = BuildConfig.BASE_USER_URL.toString();

    int ON_ZWFW_EXHIBITION_SUCCESS = 200;
    int ON_ZWFW_EXHIBITION_ERROR = -200;
    /**
     * Paths are joined to the base by plain concatenation with no separator, so each base must end
     * with a slash. A base of h/x/ gives h/x/app_api/selectService, while h/x would give
     * h/xapp_api/selectService.
     */
    String ZWFW_EXHIBITION_URL = BASE_URL + "app_api/selectService";

    int ON_MAIN_BOOTH_SUCCESS = 201;
    int ON_MAIN_BOOTH_ERROR = -201;
    /**
     * This is the same selectService string as the exhibition, head, rolling, recommend and
     * may-like booth URLs. The URL alone cannot tell these requests apart; only their codes 200,
     * 201, 202, 204, 205 and 206 differ.
     */
    String MAIN_BOOTH_URL = BASE_URL + "app_api/selectService";

    //头牌展位
    int ON_HOT_HEAD_BOOTH_SUCCESS = 202;
    int ON_HOT_HEAD_BOOTH_ERROR = -202;
    String HOT_HEAD_BOOTH_URL = BASE_URL + "app_api/selectService";

    //滚动广告展位
    int ON_HOT_CLOCK_BOOTH_SUCCESS = 204;
    int ON_HOT_CLOCK_BOOTH_ERROR = -204;
    String HOT_CLOCK_BOOTH_URL = BASE_URL + "app_api/selectService";

    //滚动广告展位
    int ON_HOT_BOOTH_ARRAY_INFO_SUCCESS = 203;
    int ON_HOT_BOOTH_ARRAY_INFO_ERROR = -203;
    /**
     * This is the only booth endpoint in this run that is not selectService. Its code 203 falls
     * between the selectService codes 202 and 204, so code order does not follow URL grouping.
     */
    String HOT_BOOTH_ARRAY_INFO_URL = BASE_URL + "app_api/selectServiceInfoByIdArr";

    //推荐展位
    int ON_RECOMMEND_BOOTH_SUCCESS = 206;
    int ON_RECOMMEND_BOOTH_ERROR = -206;
    String RECOMMEND_BOOTH_URL = BASE_URL + "app_api/selectService";

    //可能感兴趣展位
    int ON_MAY_LIKE_BOOTH_SUCCESS = 205;
    int ON_MAY_LIKE_BOOTH_ERROR = -205;
    String MAY_LIKE_BOOTH_URL = BASE_URL + "app_api/selectService";

    //分类tab页展位
    int ON_SERVICE_CLASSIFICATION_SUCCESS = 207;
    int ON_SERVICE_CLASSIFICATION_ERROR = -207;
    /**
     * This block holds two pairs: 207/-207 for the category request and 235/-235 for the paged
     * service list. 235 is the last number of the 200 to 235 run.
     */
    int ON_SERVICE_TILED_LIST_SUCCESS = 235;
    int ON_SERVICE_TILED_LIST_ERROR = -235;
    String SERVICE_CLASSIFICATION_URL = BASE_URL + "app_api/selectCategory";
    String SERVICE_TILED_LIST_URL = BASE_URL + "app_api/selectServiceByPage";

    //分类子页查看根据分类ID
    int ON_SERVICE_CHILDREN_BOOTH_SUCCESS = 208;
    int ON_SERVICE_CHILDREN_BOOTH_ERROR = -208;
    String SERVICE_CHILDREN_BOOTH_URL = BASE_URL + "app_api/selectServiceBycategoryId";

    //专题页，专题展位列表接口
    String SPECIAL_SERVICE_LIST_URL = BASE_URL + "app_api/selectSpecial";
    int ON_SPECIAL_SERVICE_LIST_SUCCESS = 209;
    int ON_SPECIAL_SERVICE_LIST_ERROR = -209;

    //专题页面内容接口
    String SPECIAL_EX_CONTENT_URL = BASE_URL + "app_api/selectPageExhibition";
    int ON_SPECIAL_EX_CONTENT_SUCCESS = 210;
    int ON_SPECIAL_EX_CONTENT_ERROR = -210;

    //订阅业务
    String SUBSCRIBE_URL = BASE_URL + "app_api/updateSubscribe";
    int ON_SUBSCRIBE_SUCCESS = 211;
    int ON_SUBSCRIBE_ERROR = -211;

    //摇一摇搜索业务
    String SEARCH_APPLICATION_URL = BASE_SEARCH_URL + "api/v2/appSearch/search";
    int ON_SEARCH_APPLICATION_SUCCESS = 212;
    int ON_SEARCH_APPLICATION_ERROR = -212;
    //摇一摇事项详情
    String SEARCH_APPLICATION_DETAIL_URL = BASE_SEARCH_URL + "api/v2/appSearch/search";
    int ON_SEARCH_APPLICATION_DETAIL_SUCCESS = 213;
    int ON_SEARCH_APPLICATION_DETAIL_ERROR = -213;
    //摇一摇行政区划
    String SEARCH_GUIDE_URL = BASE_SEARCH_URL + "api/v2/appSearch/statistics";
    int ON_SEARCH_GUIDE_SUCCESS = 214;
    int ON_SEARCH_GUIDE_ERROR = -214;

    //摇一摇城镇节点
    int ON_TOWN_SEARCH_GUIDE_SUCCESS = 215;
    /**
     * This pair, like 217 and 218 below, has no URL field with a matching name in this interface;
     * only the numbers are declared.
     */
    int ON_TOWN_SEARCH_GUIDE_ERROR = -215;

    //摇一摇城村转名字
    String SEARCH_GUIDE_NAME_URL = BASE_CITY_LOCATION_URL + "app_api/refinedDistrict/getRefineDistrictInfoByUniqueCodeList";
    int ON_SEARCH_GUIDE_NAME_SUCCESS = 216;
    int ON_SEARCH_GUIDE_NAME_ERROR = -216;

    //摇一摇行政区划独立转名字
    int ON_TOWN_SEARCH_GUIDE_NAME_SUCCESS = 217;
    int ON_TOWN_SEARCH_GUIDE_NAME_ERROR = -217;

    //摇一摇城镇搜索事项
    int ON_TOWN_SEARCH_APPLICATION_SUCCESS = 218;
    int ON_TOWN_SEARCH_APPLICATION_ERROR = -218;

    //系统消息列表
    String SYSTEM_MESSAGE_LIST_URL = BASE_SYSTEM_MESSAGE_URL + "app_api/home/message";
    int ON_SYSTEM_MESSAGE_LIST_SUCCESS = 219;
    int ON_SYSTEM_MESSAGE_LIST_ERROR = -219;

    //系统消息详情列表
    String SYSTEM_MESSAGE_DETAULI_LIST_URL = BASE_SYSTEM_MESSAGE_URL + "app_api/home/messageList";
    int ON_SYSTEM_MESSAGE_DETAULI_LIST_SUCCESS = 220;
    int ON_SYSTEM_MESSAGE_DETAULI_LIST_ERROR = -220;
    //系统消息数量查询
    String UNREAD_MESSAGE_COUNT_URL = BASE_SYSTEM_MESSAGE_URL + "app_api/home/unReadMessageNum";
    /**
     * Code 233 follows 220 in the file, although 221 to 232 are used further down. When adding a
     * pair, search the whole file for a free number, not only the neighbouring lines.
     */
    int ON_UNREAD_MESSAGE_COUNT_SUCCESS = 233;
    int ON_UNREAD_MESSAGE_COUNT_ERROR = -233;
    //更新系统消息为已读
    String UPDATE_UNREAD_MESSAGE_URL = BASE_SYSTEM_MESSAGE_URL + "app_api/home/readMessage";
    int ON_UPDATE_UNREAD_MESSAGE_SUCCESS = 234;
    int ON_UPDATE_UNREAD_MESSAGE_ERROR = -234;

    //上传搜索词统计使用情况
    String UPLOAD_SEARCH_WORDS_URL = BASE_SEARCH_URL + "api/v1/appSearch/hotwords";
    int ON_UPLOAD_SEARCH_WORDS_SUCCESS = 223;
    int ON_UPLOAD_SEARCH_WORDS_ERROR = -223;

    //热词获取
    String SEARCH_HOT_WORDS_URL = BASE_SEARCH_URL + "api/v1/appSearch/hotwords";
    int ON_SEARCH_HOT_WORDS_SUCCESS = 222;
    int ON_SEARCH_HOT_WORDS_ERROR = -222;

    //上传惠民季展位访问量
    String ADD_BROWSE_VOLUME = BASE_URL + "app_api/addSpecialPageView";
    int ON_ADD_BROWSE_VOLUME_SUCCESS = 221;
    int ON_ADD_BROWSE_VOLUME_ERROR = -221;

    //头牌服务，展位(可接口添加，可删除)
    String ADD_APPLICATION_URL = BASE_URL + "app_api/addHotExhibitionService";
    int ON_ADD_APPLICATION_SUCCESS = 227;
    int ON_ADD_APPLICATION_ERROR = -227;
    String DELETE_APPLICATION_URL = BASE_URL + "app_api/deleteHotExhibitionService";
    int ON_DELETE_APPLICATION_SUCCESS = 228;
    int ON_DELETE_APPLICATION_ERROR = -228;
    //头牌服务，修改自定义展位下标顺序
    String UPDATE_APPLICATION_URL = BASE_URL + "app_api/updateHotExhibitionServiceSort";
    int ON_UPDATE_APPLICATION_SUCCESS = 229;
    int ON_UPDATE_APPLICATION_ERROR = -229;
    //头牌服务，查询自定义展位列表
    String SELECT_APPLICATION_URL = BASE_URL + "app_api/selectExhibitionServiceByUserId";
    int ON_SELECT_APPLICATION_SUCCESS = 230;
    int ON_SELECT_APPLICATION_ERROR = -230;
    //查询服务订单状态
    String SELECT_SERVICE_ORDER_STATUS_URL = BASE_URL + "app_api/selectServiceOrderStatus";
    int ON_SELECT_SERVICE_ORDER_STATUS_SUCCESS = 231;
    int ON_SELECT_SERVICE_ORDER_STATUS_ERROR = -231;
    //查询底部屏幕展位
    String SELECT_UNDERGROUND_SCREEN_URL = BASE_URL + "app_api/selectUndergroundScreen";
    int ON_SELECT_UNDERGROUND_SCREEN_SUCCESS = 232;
    int ON_SELECT_UNDERGROUND_SCREEN_ERROR = -232;

    //业办保安全业办码白名单接口
    String IS_LOCKED_URL = BASE_SEARCH_URL + "api/v1/appSearch/lockedRegion";
    /**
     * This pair uses the search base with a v1 lockedRegion path, while the white-list pair below
     * uses BASE_URL and a content path.
     */
    int ON_IS_LOCKED_SUCCESS = 224;
    int ON_IS_LOCKED_ERROR = -224;

    //业办保安全业办码白名单接口
    String SELECT_WHITE_LIST_URL = BASE_URL + "app_api/content/selectWhiteList";
    /**
     * Code 70 sits in the 19 to 80 run used by the account and personal-centre pairs, not in the
     * 200s run of its neighbours. No other field uses it.
     */
    int ON_SELECT_WHITE_LIST_SUCCESS = 70;
    int ON_SELECT_WHITE_LIST_ERROR = -70;

    int ON_PARTITION_SUCCESS = 225;
    int ON_PARTITION_ERROR = -225;
    /**
     * POINT_URL below is also on BASE_CITY_LOCATION_URL, but its path starts with pointRecord
     * rather than app_api. Paths on one base do not all share a prefix.
     */
    String PARTITION_URL = BASE_CITY_LOCATION_URL + "app_api/refinedDistrict/getRefineDistrictInfo";

    int ON_POINT_SUCCESS = 226;
    int ON_POINT_ERROR = -226;
    String POINT_URL = BASE_CITY_LOCATION_URL + "pointRecord/addPointAPP";

    //登录流程接口管理
    int ON_LOGIN_SUCCESS = 20;
    int ON_LOGIN_ERROR = -20;
    /**
     * SESET_REGISTER_LOGIN_URL further down holds an equal string. Each field keeps its own
     * concatenation, so editing this path leaves that one unchanged. The legal login, sign-in
     * point and login point URLs that follow have no code pair.
     */
    String LOGIN_URL = BASE_CITY_LOCATION_URL + "app_api/user/login";
    //法人登录
    String LEGAL_LOGIN_URL = BASE_CITY_LOCATION_URL + "app_api/user/loginFr";

    //个人中心
    //签到积分
    String SIGN_POINT_URL = BASE_CITY_LOCATION_URL + "app_api/home/addPointSign";
    //登陆积分
    String LOGIN_POINT_URL = BASE_CITY_LOCATION_URL + "app_api/home/addEntrySign";
    //参与评价积分
    int ON_FEEDBACK_SUCCESS = 51;
    int ON_FEEDBACK_ERROR = -51;
    String FEEDBACK_URL = BASE_CITY_LOCATION_URL + "app_api/feedback/addFeedback";
    //判断今天是否签到
    int ON_CHECK_SIGN_SUCCESS = 2261;
    /**
     * 2261 lies far outside the numbers around it (feedback 51, records 40 to 44). Only its place
     * in the file groups it with the personal-centre pairs.
     */
    int ON_CHECK_SIGN_ERROR = -2261;
    String CHECK_SIGN_URL = BASE_CITY_LOCATION_URL + "app_api/home/checkIfSign";
    //投诉记录
    String COMPLAINT_RECORD_URL = BASE_CITY_LOCATION_URL + "app_api/personalMsg/complainList";
    int ON_COMPLAINT_RECORD_SUCCESS = 40;
    int ON_COMPLAINT_RECORD_ERROR = -40;
    //求助记录
    String CONSULTATION_RECORD_URL = BASE_CITY_LOCATION_URL + "app_api/personalMsg/queryList";
    int ON_CONSULTATION_RECORD_SUCCESS = 41;
    int ON_CONSULTATION_RECORD_ERROR = -41;
    //消息查询
    String MESSAGE_URL = BASE_CITY_LOCATION_URL + "app_api/personalMsg/getPersonalMsgInfo";
    int ON_MESSAGE_SUCCESS = 42;
    int ON_MESSAGE_ERROR = -42;
    //在办件查询
    String OFFICE_RECORD_URL = BASE_CITY_LOCATION_URL + "app_api/personalMsg/apasList";
    int ON_OFFICE_RECORD_SUCCESS = 43;
    int ON_OFFICE_RECORD_ERROR = -43;
    //缴费证照查询
    String PAY_RECORD_URL = BASE_USER_URL + "app_api/personalMsg/pageCertificate";
    int ON_PAY_RECORD_SUCCESS = 44;
    int ON_PAY_RECORD_ERROR = -44;

    //头牌个人资料请求(实人认证设置)
    int ON_SEND_HEAD_SUCCESS = 50;
    int ON_SEND_HEAD_ERROR = -50;
    String SEND_HEAD_URL = BASE_USER_URL + "img/add";
    //头牌个人资料请求(实人认证设置)
    int ON_SEND_CHECK_HEAD_SUCCESS = 19;
    int ON_SEND_CHECK_HEAD_ERROR = -19;
    String SEND_CHECK_HEAD_URL = BASE_USER_URL + "app_api/user/auditHeadPicture";

    //新实人认证
    int ON_NEW_GET_VERIFY_TOKEN_SUCCESS = 65;
    /**
     * Pair 65 calls getAliVerifyToken under app_api/user. GET_VERIFY_TOKEN further down uses 54
     * and app_api/userCertification/getVerifyToken. They are separate endpoints with separate
     * codes.
     */
    int ON_NEW_GET_VERIFY_TOKEN_ERROR = -65;
    String NEW_GET_VERIFY_TOKEN_URL = BASE_USER_URL + "app_api/user/getAliVerifyToken";

    int ON_GET_VER_CODE_SUCCESS = 101;
    int ON_GET_VER_CODE_ERROR = -101;
    String GET_VER_CODE_URL = BASE_USER_URL + "app_api/user/doGetVerificationCode";

    int ON_CHECK_VER_CODE_SUCCESS = 102;
    int ON_CHECK_VER_CODE_ERROR = -102;
    String CHECK_VER_CODE_URL = BASE_USER_URL + "app_api/user/doCheckVerificationCode";

    int ON_CHECK_WAY_BY_ACCOUNT_SUCCESS = 104;
    int ON_CHECK_WAY_BY_ACCOUNT_ERROR = -104;
    String CHECK_WAY_BY_ACCOUNT_URL = BASE_USER_URL + "app_api/user/doGetCheckWayByAccount";

    int ON_DO_CREATE_USER_SUCCESS = 103;
    int ON_DO_CREATE_USER_ERROR = -103;
    String DO_CREATE_USER_URL = BASE_USER_URL + "app_api/user/doCreateUser";

    int ON_DO_FIND_PASSWORD_SUCCESS = 105;
    int ON_DO_FIND_PASSWORD_ERROR = -105;
    String DO_FIND_PASSWORD_URL = BASE_USER_URL + "app_api/user/doFindPassword";

    int ON_DO_RESET_PASSWORD_SUCCESS = 106;
    int ON_DO_RESET_PASSWORD_ERROR = -106;
    String DO_RESET_PASSWORD_URL = BASE_USER_URL + "app_api/user/doResetPassword";


    /**
     * 1040 is ten times the 104 of CHECK_WAY_BY_ACCOUNT, but it is a separate number with no URL
     * field of its own, so a branch matching 104 never matches it.
     */
    int ON_CHECK_WAY_BY_ACCOUNT_ALT_SUCCESS = 1040;
    int ON_CHECK_WAY_BY_ACCOUNT_ALT_ERROR = -1040;

    int ON_LEGAL_REGISTER_INFO_SUCCESS = 100;
    int ON_LEGAL_REGISTER_INFO_ERROR = -100;
    String LEGAL_REGISTER_INFO_URL = BASE_USER_URL + "app_api/user/doFrInfoVerify";

    //图形校验码
    int ON_FR_IMAGE_CODE_SUCCESS = 110;
    int ON_FR_IMAGE_CODE_ERROR = -110;
    String FR_IMAGE_CODE_URL = BASE_USER_URL + "app_api/user/frImageCode";

    int ON_FR_IMAGE_CODE_GET_SUCCESS = 111;
    int ON_FR_IMAGE_CODE_GET_ERROR = -111;
    /**
     * This is the only URL here ending in a slash. Appending a segment s gives
     * .../frImageCodeGet/s, while using it unchanged requests a path that ends in the slash.
     */
    String FR_IMAGE_CODE_GET_URL = BASE_USER_URL + "app_api/user/frImageCodeGet/";

    int ON_FR_IMAGE_CODE_VERIFY_SUCCESS = 112;
    int ON_FR_IMAGE_CODE_VERIFY_ERROR = -112;
    String FR_IMAGE_CODE_VERIFY_URL = BASE_USER_URL + "app_api/user/frImageCodeVerify";

    int ON_DO_USER_NAME_VERIFY_SUCCESS = 113;
    int ON_DO_USER_NAME_VERIFY_ERROR = -113;
    String DO_USER_NAME_VERIFY_URL = BASE_USER_URL + "app_api/user/doUserNameVerify";

    int ON_GET_MOBILE_SEND_MSG_CODE_SUCCESS = 72;
    int ON_GET_MOBILE_SEND_MSG_CODE_ERROR = -72;
    String GET_MOBILE_SEND_MSG_CODE_URL = BASE_USER_URL + "app_api/user/getmobileSendmsgcode";

    int ON_GET_MOBILE_VALI_CODE_SUCCESS = 73;
    int ON_GET_MOBILE_VALI_CODE_ERROR = -73;
    String GET_MOBILE_VALI_CODE_URL = BASE_USER_URL + "app_api/user/getmobileValicode";

    int ON_GET_MOBILE_SAVE_SUCCESS = 74;
    int ON_GET_MOBILE_SAVE_ERROR = -74;
    String GET_MOBILE_SAVE_URL = BASE_USER_URL + "app_api/user/getmobileSave";

    int ON_GET_MOBILE_SAVE_FINAL_SUCCESS = 78;
    int ON_GET_MOBILE_SAVE_FINAL_ERROR = -78;
    String GET_MOBILE_SAVE_FINAL_URL = BASE_USER_URL + "app_api/user/getmobileSave2";

    int ON_GET_MOBILE_VALI_SUCCESS = 71;
    int ON_GET_MOBILE_VALI_ERROR = -71;
    String GET_MOBILE_VALI_URL = BASE_USER_URL + "app_api/user/getmobileVali";

    int ON_GET_MOBILE_VALID_ID_SUCCESS = 77;
    int ON_GET_MOBILE_VALID_ID_ERROR = -77;
    String GET_MOBILE_VALID_ID_URL = BASE_USER_URL + "app_api/user/getmobileValiidnum";

    int ON_FIND_VALID_ALIPAY_SUCCESS = 76;
    int ON_FIND_VALID_ALIPAY_ERROR = -76;
    String FIND_VALID_ALIPAY_URL = BASE_USER_URL + "app_api/user/findPwdValidalipay";

    int ON_SESET_REGISTER_LOGIN_SUCCESS = 75;
    int ON_SESET_REGISTER_LOGIN_ERROR = -75;
    /**
     * This string equals LOGIN_URL, but the pairs differ: 75/-75 here and 20/-20 there.
     */
    String SESET_REGISTER_LOGIN_URL = BASE_CITY_LOCATION_URL + "app_api/user/login";

    int ON_FIND_PWD_VALID_INIT_SUCCESS = 79;
    int ON_FIND_PWD_VALID_INIT_ERROR = -79;
    String FIND_PWD_VALID_INIT_URL = BASE_USER_URL + "app_api/user/findPwdValidInit";

    int ON_FIND_PWD_VALID_FACE_SUCCESS = 80;
    int ON_FIND_PWD_VALID_FACE_ERROR = -80;
    String FIND_PWD_VALID_FACE_URL = BASE_USER_URL + "app_api/user/findPwdValidFace";


    int ON_SAFETY_CHECK_PHONE_ID_SUCCESS = 31;
    int ON_SAFETY_CHECK_PHONE_ID_ERROR = -31;
    String SAFETY_CHECK_PHONE_ID_URL = BASE_USER_URL + "app_api/user/findPwdValidsmscode";

    int ON_SAFETY_CHECK_MAIL_ID_SUCCESS = 32;
    int ON_SAFETY_CHECK_MAIL_ID_ERROR = -32;
    String SAFETY_CHECK_MAIL_ID_URL = BASE_USER_URL + "app_api/user/findPwdValidemailcode";

    int ON_SAFETY_CHECK_QUESTION_SUCCESS = 33;
    int ON_SAFETY_CHECK_QUESTION_ERROR = -33;
    String SAFETY_CHECK_QUESTION_URL = BASE_USER_URL + "app_api/user/findPwdValidqa";
    int ON_GET_PWD_QUESTION_LIST_SUCCESS = 58;
    int ON_GET_PWD_QUESTION_LIST_ERROR = -58;
    String GET_PWD_QUESTION_LIST_URL = BASE_USER_URL + "app_api/user/getInitQuestions";
    //修改密码--获取问题列表
    int ON_GET_MY_PWD_QUESTION_LIST_SUCCESS = 59;
    int ON_GET_MY_PWD_QUESTION_LIST_ERROR = -59;
    String GET_MY_PWD_QUESTION_LIST_URL = BASE_USER_URL + "app_api/user/getSecretQuestions";
    //修改密码--保存问题
    int ON_SAVE_PWD_QUESTION_LIST_SUCCESS = 60;
    int ON_SAVE_PWD_QUESTION_LIST_ERROR = -60;
    String SAVE_PWD_QUESTION_LIST_URL = BASE_USER_URL + "app_api/user/secretQaSave";
    //修改密码--保存问题
    int ON_SAVE_MY_PWD_QUESTION_LIST_SUCCESS = 61;
    int ON_SAVE_MY_PWD_QUESTION_LIST_ERROR = -61;
    String SAVE_MY_PWD_QUESTION_LIST_URL = BASE_USER_URL + "app_api/user/secretQaValid";

    int ON_CHECK_REGISTER_CODE_SUCCESS = 62;
    int ON_CHECK_REGISTER_CODE_ERROR = -62;
    String CHECK_REGISTER_CODE_URL = BASE_USER_URL + "app_api/user/regValismsCode";

    int ON_ZHIFUBAO_AUTH_CODE_SUCCESS = 63;
    int ON_ZHIFUBAO_AUTH_CODE_ERROR = -63;
    String ZHIFUBAO_AUTH_CODE_URL = BASE_USER_URL + "app_api/user/saveUserAlipayByAuthCode";

    //实人认证（返回首页）
    int ON_AUTH_BACK_TO_SERVICE_SUCCESS = 64;
    int ON_AUTH_BACK_TO_SERVICE_ERROR = -64;
    String AUTH_BACK_TO_SERVICE_URL = BASE_USER_URL + "app_api/user/startRp";

    //修改实人认证标示
    int ON_UPDATE_AUTH_STATE_SUCCESS = 66;
    int ON_UPDATE_AUTH_STATE_ERROR = -66;
    String UPDATE_AUTH_STATE_URL = BASE_USER_URL + "app_api/user/faceResultValidate";

    /**
     * This ticket URL, GET_ST_URL below it and GET_GENERATE_TICKET near the end have no code pair
     * beside them.
     */
    String GET_FAREN_GENERATE_TICKET = BASE_USER_URL + "app_api/user/frGenerateSt";

    String GET_ST_URL = BASE_USER_URL + "app_api/user/getST";

    //退出登录标示
    int ON_LOGIN_OUT_SUCCESS = 67;
    int ON_LOGIN_OUT_ERROR = -67;
    String LOGIN_OUT_URL = BASE_USER_URL + "app_api/user/logouty";

    //获取trusttoken
    int ON_GET_VERIFY_TOKEN_SUCCESS = 54;
    int ON_GET_VERIFY_TOKEN_ERROR = -54;
    String GET_VERIFY_TOKEN_URL = BASE_USER_URL + "app_api/userCertification/getVerifyToken";

    //获取舆论监督详情
    int ON_CMS_TODAY_CONCERN_DETAIL_SUCCESS = 53;
    int ON_CMS_TODAY_CONCERN_DETAIL_ERROR = -53;
    String CMS_TODAY_CONCERN_DETAIL_URL = BASE_USER_URL + "app_api/user/getInfoList";

    //获取舆论监督信息
    int ON_CMS_TODAY_CONCERN_SUCCESS = 52;
    int ON_CMS_TODAY_CONCERN_ERROR = -52;
    String CMS_TODAY_CONCERN_URL = BASE_USER_URL + "app_api/user/getLocalInfo";

    //找回密码信息确认
    int ON_CONFIRM_ACCOUNT_SUCCESS = 28;
    int ON_CONFIRM_ACCOUNT_ERROR = -28;
    String CONFIRM_ACCOUNT_URL = BASE_USER_URL + "app_api/user/findPwdUser";

    //根据电话找回密码，图形验证码接口
    int ON_SEDN_PHOTO_CODE_SUCCESS = 27;
    int ON_SEDN_PHOTO_CODE_ERROR = -27;
    String SEDN_PHOTO_CODE_URL = BASE_USER_URL + "app_api/user/findPwdImgcode";

    //根据电话找回密码，获取验证码接口
    int ON_FIND_PWD_SEND_MS_CODE_SUCCESS = 29;
    int ON_FIND_PWD_SEND_MS_CODE_ERROR = -29;
    String FIND_PWD_SEND_MS_CODE_URL = BASE_USER_URL + "app_api/user/findPwdSendsmscode";

    //根据邮箱找回密码，获取验证码
    int ON_FIND_PWD_SEND_MAIL_CODE_SUCCESS = 30;
    int ON_FIND_PWD_SEND_MAIL_CODE_ERROR = -30;
    String FIND_PWD_SEND_MAIL_CODE_URL = BASE_USER_URL + "app_api/user/findPwdSendemailcode";

    //注册流程
    int ON_REGISTER_SUCCESS = 22;
    int ON_REGISTER_ERROR = -22;
    String REGISTER_URL = BASE_USER_URL + "app_api/user/regByMobile";

    int ON_SEND_VCODE_SUCCESS = 21;
    int ON_SEND_VCODE_ERROR = -21;
    String SEND_VCODE_URL = BASE_USER_URL + "app_api/user/regSendsmscode";

    int ON_BIND_MAIL_SUCCESS = 23;
    int ON_BIND_MAIL_ERROR = -23;
    String BIND_MAIL_URL = BASE_USER_URL + "app_api/user/bindemailSendcode";

    int ON_BIND_MOBILE_EMAIL_SUCCESS = 107;
    int ON_BIND_MOBILE_EMAIL_ERROR = -107;
    String BIND_MOBILE_EMAIL_URL = BASE_USER_URL + "app_api/user/doModifyOrBind";

    int ON_CHECK_MODIFY_QUESTION_SUCCESS = 108;
    int ON_CHECK_MODIFY_QUESTION_ERROR = -108;
    String CHECK_MODIFY_QUESTION_URL = BASE_USER_URL + "app_api/user/doCheckAnswer";

    int ON_SAVE_MAIL_SUCCESS = 24;
    int ON_SAVE_MAIL_ERROR = -24;
    String SAVE_MAIL_URL = BASE_USER_URL + "app_api/user/bindemailSave";

    int ON_RESET_PHONE_SUCCESS = 25;
    int ON_RESET_PHONE_ERROR = -25;
    String RESET_PHONE_URL = BASE_USER_URL + "app_api/user/rebindmobileSave";

    //保存个人资料
    int ON_EDIT_INFO_SUCCESS = 36;
    int ON_EDIT_INFO_ERROR = -36;
    String EDIT_INFO_URL = BASE_USER_URL + "app_api/user/saveUserinfo";

    //保存身份证信息
    int ON_IDENTITY_AUTHENTICATION_SUCCESS = 37;
    int ON_IDENTITY_AUTHENTICATION_ERROR = -37;
    String IDENTITY_AUTHENTICATION_URL = BASE_USER_URL + "app_api/user/saveUseridcard";

    //个人中心个人资料
    int ON_USER_PERSONAL_SETTING_SUCCESS = 38;
    int ON_USER_PERSONAL_SETTING_ERROR = -38;
    String USER_PERSONAL_SETTING_URL = BASE_CITY_LOCATION_URL + "app_api/user/getUser";

    //法人个人中心个人资料
    int ON_RP_USER_PERSONAL_SETTING_SUCCESS = 380;
    /**
     * 380 is ten times the 38 of the personal-setting pair above. The legal-person profile calls
     * getUserFr on the same base as getUser.
     */
    int ON_RP_USER_PERSONAL_SETTING_ERROR = -380;
    String LEGAL_PERSONAL_SETTING_URL = BASE_CITY_LOCATION_URL + "app_api/user/getUserFr";

    //修改手机发送短信
    int ON_SEND_RESET_PHONE_VCODE_SUCCESS = 35;
    int ON_SEND_RESET_PHONE_VCODE_ERROR = -35;
    String SEND_RESET_PHONE_VCODE_URL = BASE_USER_URL + "app_api/user/rebindmobileSendcode";

    //重置个人信息
    int ON_RESET_ACCOUNT_PASSWORD_SUCCESS = 34;
    int ON_RESET_ACCOUNT_PASSWORD_ERROR = -34;
    String RESET_ACCOUNT_PASSWORD_URL = BASE_USER_URL + "app_api/user/findPwdSave";

    //重置密码
    int ON_RESET_PASSWORD_SUCCESS = 26;
    int ON_RESET_PASSWORD_ERROR = -26;
    String RESET_PASSWORD_URL = BASE_USER_URL + "app_api/user/resetPwd";


    //个人中心--收货地址
    //获取收货地址（列表展示）
    public int ON_RECEIVING_ADDRESS_SUCCESS = 45;
    public int ON_RECEIVING_ADDRESS_ERROR = -45;
    String RECEIVING_ADDRESS_URL = BASE_USER_URL + "app_api/user/listAddr";

    //删除收货地址
    public int ON_DELETE_ADDRESS_SUCCESS = 46;
    public int ON_DELETE_ADDRESS_ERROR = -46;
    String DELETE_ADDRESS_URL = BASE_USER_URL + "app_api/user/deleteAddr";

    //设置默认收货地址
    public int ON_SET_DEFAULT_ADDRESS_SUCCESS = 47;
    public int ON_SET_DEFAULT_ADDRESS_ERROR = -47;
    String SET_DEFAULT_ADDRESS_URL = BASE_USER_URL + "app_api/user/setDefaultAddr";

    //修改收货地址
    public int ON_UPDATE_ADDRESS_SUCCESS = 49;
    public int ON_UPDATE_ADDRESS_ERROR = -49;
    String UPDATE_ADDRESS_URL = BASE_USER_URL + "app_api/user/updateAddr";

    //添加（新增）收货地址
    public int ON_ADD_ADDRESS_SUCCESS = 48;
    public int ON_ADD_ADDRESS_ERROR = -48;
    String ADD_ADDRESS_URL = BASE_USER_URL + "app_api/user/createAddr";

    //个人中心--收藏夹
    public int ON_GET_CONLLECTION_NEWS_LIST_SUCCESS = 57;
    public int ON_GET_CONLLECTION_NEWS_LIST_ERROR = -57;
    String GET_CONLLECTION_NEWS_LIST_URL = BASE_USER_URL + "app_api/favorites/select";

    //收藏夹收藏
    public int ON_CONLLECTION_NEWS_SUCCESS = 55;
    public int ON_CONLLECTION_NEWS_ERROR = -55;
    String CONLLECTION_NEWS_URL = BASE_USER_URL + "app_api/favorites/insert";

    //删除收藏夹
    public int ON_DELETE_CONLLECTION_NEWS_SUCCESS = 56;
    public int ON_DELETE_CONLLECTION_NEWS_ERROR = -56;
    String DELETE_CONLLECTION_NEWS_URL = BASE_USER_URL + "app_api/favorites/delete";

    //删除网页收藏
    public int ON_DELETE_WEB_COLLECTION_NEWS_SUCCESS = 68;
    public int ON_DELETE_WEB_COLLECTION_NEWS_ERROR = -68;
    /**
     * This is the same string as DELETE_CONLLECTION_NEWS_URL. Deleting a web favourite and
     * deleting a news favourite go to one endpoint and differ only in codes 68 and 56.
     */
    String DELETE_WEB_COLLECTION_NEWS_URL = BASE_USER_URL + "app_api/favorites/delete";

    //分享积分接口
    public int ON_READ_SHARE_SUCCESS = 317;
    public int ON_READ_SHARE_ERROR = -317;
    String READ_SHARE_URL = BASE_USER_URL + "app_api/favorites/addPointForReadAndShare";

    public int ON_UPDATE_BADGE_BY_UUID_SUCCESS = 69;
    public int ON_UPDATE_BADGE_BY_UUID_ERROR = -69;
    String UPDATE_BADGE_BY_UUID_URL = BASE_USER_URL + "app_api/user/updateBadgeByUuid";

    @Deprecated
    public int ON_UPDATE_APP_SUCCESS = 312;
    @Deprecated
    public int ON_UPDATE_APP_ERROR = -312;
    @Deprecated
    String UPDATE_APP_URL = BASE_CITY_LOCATION_URL + "verSetting/checkNewVersion?platform=1&userVersion=";

    /**
     * This is a constant expression, inlined at each use like the int codes. Compare against it
     * with equals: a string parsed from a reply is a different object from this literal, so == can
     * be false even when the text matches.
     */
    public String MUST_UPDATE = "1";

    public int ON_UPLOAD_DEVICE_ID_SUCCESS = 313;
    public int ON_UPLOAD_DEVICE_ID_ERROR = -313;
    String UPLOAD_DEVICE_ID_URL = BASE_USER_URL + "app_api/user/setBothUserDeviceidMaping";

    public int ON_DOWNLOAD_AD_SUCCESS = 314;
    public int ON_DOWNLOAD_AD_ERROR = -314;
    /**
     * DOWNLOAD_AD_URL and GET_SPLASH_URL below are the same selectStartPic string, paired with
     * codes 314 and 316.
     */
    String DOWNLOAD_AD_URL = BASE_CITY_LOCATION_URL + "appHome/selectStartPic";

    public int ON_LOCATION_SUCCESS = 311;
    public int ON_LOCATION_ERROR = -311;
    String LOCATION_URL = BASE_CITY_LOCATION_URL + "city/listChildren";

    public int ON_GET_WEBID_SUCCESS = 315;
    public int ON_GET_WEBID_ERROR = -315;
    String GET_WEBID_URL = BASE_CITY_LOCATION_URL + "city/getDistrictInfo";

    public int ON_GET_SPLASH_SUCCESS = 316;
    public int ON_GET_SPLASH_ERROR = -316;
    String GET_SPLASH_URL = BASE_CITY_LOCATION_URL + "appHome/selectStartPic";

    public int ON_BANNER_SUCCESS = 310;
    public int ON_BANNER_ERROR = -310;
    /**
     * The 310 to 317 run is not in file order: 312 update, 313 device id, 314 ad, 311 location,
     * 315 web id, 316 splash, 310 banner, and 317 share earlier in the file.
     */
    String BANNER_URL = BASE_CITY_LOCATION_URL + "bannerContent/searchBannerContent";

    String GET_GENERATE_TICKET = BASE_USER_URL + "app_api/user/generateTicket";



    //人脸刷脸
    public int ON_SEARCH_SUCCESS = 4396;
    /**
     * 4396 has no URL field in this interface, and no other field uses the value.
     */
    public int ON_SEARCH_ERROR = -4396;

    //业办码刷脸业务申请表
    public int ON_BANSHI_SUCCESS = 2100;
    /**
     * 2100 likewise stands without a URL, and its error code is again the negated success value.
     */
    public int ON_BANSHI_ERROR = -2100;


}
