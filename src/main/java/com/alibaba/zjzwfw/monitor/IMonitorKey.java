/*
 * Shared string constants for the monitoring layer: global property keys, page names and event
 * codes for the search, homepage, service market, site list and login or registration flows.
 * ZWMonitorUtils.init sets three of the property keys as global properties. Values are reported as
 * they stand, so renaming a constant changes nothing but editing a string changes the name that is
 * sent. PAGE_LOGIN_V3 and PAGE_LEGAL_LOGIN_V3 hold the same string, so pages traced under either
 * one share a single page name.
 */
package com.alibaba.zjzwfw.monitor;

/**
 * 日志监控key
 */

public interface IMonitorKey {

    /**
     * Interface fields are implicitly public static final, so the explicit modifiers here and on
     * KEY_LOGIN_EVENT change nothing. These five keys name global properties; userAgent, siteId
     * and gdLbs are set by ZWMonitorUtils.init, while version and utdid are not set by any of
     * these files.
     */
    public static final String KEY_USER_AGENT = "userAgent";
    public static final String KEY_VERSION = "version";
    public static final String KEY_SITE_ID = "siteId";
    public static final String KEY_UTDID = "utdid";
    public static final String KEY_LOCATION = "gdLbs";

    /**
     * Each constant below without modifiers is still a public compile-time constant, inlined into
     * the classes that use it.
     */
    String PAGE_HOMEPAGE = "Page_Homepage";
    String PAGE_SEARCH_RESULT = "Page_Search_Result";
    String PAGE_SEARCH_HISTORY = "Page_Search_History";
    String PAGE_SEARCH_RECOMMEND = "Page_Search_Recommend";

    /**
     * The old and the new service market are kept as two distinct page names, so their data stays
     * separate.
     */
    String PAGE_OLD_SERVICE_MARKET = "Page_Old_Service_Market";
    String PAGE_SERVICE_MARKET = "Page_Service_Market";
    String KEY_SERVICE_MARKET_APPLICATION = "service_market_application";

    // search
    String PAGE_SEARCHRESULTPAGE = "Page_SearchResultPage";
    /**
     * Each constant name has the same spelling as its string value, so only the value decides the
     * event code that is reported.
     */
    String KEY_SEARCH_RESLUT_WORKS = "search_reslut_works";
    String KEY_SEARCH_RESLUT_WORKS_CONSULT = "search_reslut_works_consult";
    String KEY_SEARCH_RESLUT_WORKS_GUIDE = "search_reslut_works_guide";
    String KEY_SEARCH_RESLUT_WORKS_ADDRESS = "search_reslut_works_address";
    String KEY_SEARCH_RESLUT_WORKS_ONLINE = "search_reslut_works_online";
    /**
     * The search result event codes split into two families: works, with four sub-actions, and
     * services, with one.
     */
    String KEY_SEARCH_RESLUT_SERVICES = "search_reslut_services";
    String KEY_SEARCH_RESLUT_SERVICES_MORE = "search_reslut_services_more";

    // homepage  - 常用服务 - 我的消息
    String KEY_HOME_MESSAGE = "home_my_message";
    /**
     * Homepage event codes all share the "home_" prefix; the sub-keys append a suffix to their
     * parent's value, as in "home_hot_focus" and "home_hot_focus_news".
     */
    String KEY_HOME_SCAN = "home_scan";
    String KEY_HOME_SITE_CHANGE = "home_site_change";
    String KEY_HOME_SEARCH = "home_search";
    String KEY_HOME_SEARCH_VOICE = "home_search_voice";
    String KEY_HOME_REGULAR_SERVICE = "home_common_service";
    String KEY_HOME_REGULAR_SERVICE_MORE = "home_common_service_more";
    String KEY_HOME_HOT_SPOT = "home_hot_focus";
    String KEY_HOME_HOT_SPOT_NEWS = "home_hot_focus_news";
    String KEY_HOME_HOT_SPOT_BANNER = "home_hot_focus_banner";
    String KEY_HOME_HOT_SPOT_MORE = "home_hot_focus_more";
    String KEY_HOME_SERVICE_HALL = "home_service_hall";
    String KEY_HOME_SERVICE_HALL_HOT = "home_service_hall_hot";
    String KEY_HOME_SERVICE_HALL_SPEC = "home_service_hall_spec";
    String KEY_HOME_SERVICE_HALL_TOPIC = "home_service_hall_topic";

    /**
     * The values are spelled differently from the constant names; use the constants so the exact
     * strings are kept.
     */
    String PAGE_NEAR_HALL = "Page_NEAR_HALL";
    String PAGE_NEAR_HALL_SEARCH = "Page_SEARCH_BOOT_SEARCE";

    /**
     * Site list values share the "sitelist" prefix; the old-version page and its events are told
     * apart by "oldversion" in the value.
     */
    String PAGE_SITE_INFO = "sitelist";
    String KEY_SITE_OLD_PAGE_EXPOSURE_EVENT = "sitelist_oldversion_exp";
    String KEY_SITE_OLD_ITEM_CLICK_EVENT = "sitelist_all_clk_oldversion";
    String KEY_SITE_PAGE_EXPOSURE_EVENT = "sitelist_exp";
    String KEY_SITE_LIST_ITEM_SITE_SELECTED_EVENT = "sitelist_all_clk";
    String KEY_SITE_HISTORY_SITE_CLICK_EVENT = "sitelist_history_clk";
    String KEY_SITE_CHANGE_LOCATION_EVENT = "sitelist_change_clk";
    String PAGE_OLD_SITE_INFO = "sitelist_oldversion";

    /*登录页面*/
    String PAGE_LOGIN = "Page_Login";
    /*登录页面(免注册版本)*/
    String PAGE_LOGIN_AUTH = "Page_Login_Auth";
    /*注册页面*/
    String PAGE_REGISTER = "Page_Register";
    /*设置密码页面*/
    String PAGE_SET_PASSWORD = "Page_SetPassword";

    /*登陆v3*/
    String PAGE_LOGIN_V3 = "Page_Login_V3";
    /*登录成功事件*/
    String KEY_LOGIN_V3_EVENT = "login_v3_event";

    /*注册页接口结束*/
    String KEY_REGISTER_EVENT = "register_event";
    /*身份页 PM注册页面*/
    String PAGE_LEGAL_REGISTER_V1 = "Page_LegalRegister_V1";
    /*注册页面页 Ant注册页面*/
    String PAGE_LEGAL_REGISTER_V2 = "Page_LegalRegister_V2";
    /*支付宝code授权页*/
    String PAGE_LEGAL_CODE_AUTH = "Page_Legal_CodeAuth";
    /*身份页 PM注册页面*/
    String PAGE_LEGAL_AUTH = "Page_Legal_Auth";
    /*身份页 PM登录页面*/
    String PAGE_LEGAL_LOGIN_V3 = "Page_Login_V3";
    /*登陆页面*/
    String PAGE_LEGAL_LOGIN_V4 = "Page_Login_V4";

    /*手机认证码页面*/
    String PAGE_MOBILE_AUTH_CODE_LOGIN = "Page_MobileAuthCodeLogin";
    /*手机认证码登录成功事件*/
    String MOBILE_AUTH_CODE_LOGIN_V3_EVENT = "mobile_auth_code_login_v3_event";
    /*手机认证码注册成功事件*/
    String MOBILE_AUTH_CODE_REGISTER_V3_EVENT = "mobile_auth_code_register_v3_event";


    /**
     * Distinct from KEY_LOGIN_V3_EVENT and from the mobile auth code events, so each login path
     * reports under its own code.
     */
    public static final String KEY_LOGIN_EVENT = "login_event";

}
