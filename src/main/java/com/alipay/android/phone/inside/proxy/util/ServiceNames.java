/*
 * Collects string constants that act as service identifiers, grouped by plugin: cashier, login and
 * logout, bus code, scan, barcode and others. The class holds no state or logic; callers pass
 * these constants wherever a service name is expected. Several values differ from their field
 * names, so anything matching the raw strings must use the value, not the field name.
 */
package com.alipay.android.phone.inside.proxy.util;

/**
 * Every field is static final with a literal value, so Java inlines each one into the classes that
 * use it, and changing a value means recompiling those classes too.
 */
public class ServiceNames {

    /**
     * The value matches the field name exactly. The cashier entry and several login entries below
     * differ: their values use other wording or a dotted package-style form.
     */
    public static final String CHANGE_CODE_PLUGIN_AUTH = "CHANGE_CODE_PLUGIN_AUTH";

    /**
     * 收银台插件服务名
     */
    public static final String CASHIER_PLUGIN_PAY = "com.alipay.android.phone.inside.PHONE_CASHIER_PAY";

    /**
     * 账号插件服务名
     */
    public static final String LOGIN_PLUGIN_EXTERNAL_SERVICE = "LOGIN_EXTERNAL_SERVICE";

    /**
     * 账号插件服务名
     */
    public static final String LOGIN_SERVICE_GET_USERINFO = "LOGIN_USERINFO_SERVICE";

    /**
     * 账号插件服务名
     */
    public static final String LOGIN_PLUGIN_LOGIN_STATE_SERVICE = "ALIPAY_LOGIN_STATE_SERVICE";

    /**
     * 账号插件服务名
     */
    public static final String LOGOUT_PLUGIN_EXTERNAL_SERVICE = "LOGOUT_EXTERNAL_SERVICE";

    /**
     * 账号插件服务名
     */
    public static final String LOGIN_PLUGIN_ACCOUNT_MANAGER = "ACCOUNT_MANAGER_SERVICE";

    /**
     * 账号插件服务名
     */
    public static final String LOGIN_PLUGIN_CHECK_ACCOUNT_UNIFORMITY = "CHECK_LOGIN_CONSISTENCY_SERVICE";

    /**
     * 公交插件服务名 开通公交卡
     */
    public static final String BUS_CODE_PLUGIN_AUTH = "BUS_CODE_PLUGIN_AUTH";

    /**
     * 公交插件服务名 生成公交二维码URL
     */
    public static final String BUS_CODE_PLUGIN_GEN_CODE = "BUS_CODE_PLUGIN_GEN_CODE";

    /**
     * 公交插件服务名 获取已领取卡片列表
     */
    public static final String BUS_CODE_PLUGIN_ALL_CARD = "BUS_CODE_PLUGIN_ALL_CARD";

    /**
     * 公交插件服务名 获取领取卡片列表
     */
    public static final String BUS_CODE_PLUGIN_ISSUED_CARD = "BUS_CODE_PLUGIN_ISSUED_CARD";

    /**
     * 公交插件服务名 领取卡片
     */
    public static final String BUS_CODE_PLUGIN_RECEIVE_CARD = "BUS_CODE_PLUGIN_RECEIVE_CARD";

    /**
     * 公交插件服务名 获取公交城市列表
     */
    public static final String BUS_CODE_PLUGIN_ALL_CITY = "BUS_CODE_PLUGIN_ALL_CITY";

    /**
     * 公交插件服务名 关闭公交二维码
     */
    public static final String BUS_CODE_PLUGIN_CLOSE = "BUS_CODE_PLUGIN_CLOSE";

    /**
     * 扫码插件服务名
     */
    public static final String SCAN_PLUGIN_SCANCODE = "SCAN_CODE_SERVICE";

    /**
     * This entry has no doc comment of its own; its value equals the field name, like the bus code
     * and barcode entries.
     */
    public static final String JIEBEI_PLUGIN_START = "JIEBEI_PLUGIN_START";
    
    /**
     * barcode plugin gen auth code
     */
    public static final String BARCODE_PLUGIN_GEN_CODE = "BARCODE_PLUGIN_GEN_CODE";
    
    /**
     * barcode plugin check code
     */
    public static final String BARCODE_PLUGIN_CHECK_CODE = "BARCODE_PLUGIN_CHECK_CODE";

    
    /**
     * barcode plugin query code
     */
    public static final String BARCODE_PLUGIN_QUERY_CODE = "BARCODE_PLUGIN_QUERY_CODE";
    
    /**
     * barcode plugin ack code
     */
    public static final String BARCODE_PLUGIN_ACK_CODE = "BARCODE_PLUGIN_ACK_CODE";
    
    /**
     * barcode plugin update seed service
     */
    public static final String BARCODE_PLUGIN_UPDATE_SEED = "BARCODE_PLUGIN_UPDATE_SEED";
    
    /**
     * barcode plugin delete seed service
     */
    public static final String BARCODE_PLUGIN_DELETE_SEED = "BARCODE_PLUGIN_DELETE_SEED";
    
    /**
     * barcode plugin sync server time service
     */
    public static final String BARCODE_PLUGIN_AYNC_SERCER_TIME = "BARCODE_PLUGIN_AYNC_SERCER_TIME";
}
