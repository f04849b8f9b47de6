/*
 * Shared constants for the certificate screens: the argument keys passed between them, card
 * binding status codes, card type codes, the QR code address and function type codes. The function
 * type values overlap across groups (1 and 2 appear in both the medical and the social card sets),
 * so a value only has meaning together with the card it belongs to.
 */
package com.ali.zw.biz.certificate.util;

import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * 共有常量
 */
public class Constant {
    /**
     * Key names for values passed between screens; the sender and receiver must use the same key.
     */
    public static final String ARG_FUNCTION_TYPE = "functionType";
    public static final String ARG_LICENSE_ID = "id";
    public static final String ARG_USER_OWN_STATUS = "userOwnStatus";
    public static final String ARG_CARD_BG_COLOR = "bgColor";

    /**
     * 卡片未绑定
     */
    public static final int CARD_STATUS_UNBIND = 1;
    /**
     * 卡片已绑定
     */
    public static final int CARD_STATUS_BIND = 0;
    /**
     * 无法判断卡片绑定状态
     */
    public static final int CARD_STATUS_UNKNOWN = -1;


    /**
     * 就医凭证ez码地址
     */
    public static final String PAR_QRCODE_URL = BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&scope=1&servicecode=zjjmdzjk&goto=app";

    /**
     * 加密社保卡code
     */
    public static final String CARD_TYPE_SOCIAL_CARD = "proSocialCard";

    /**
     * 浙里医
     */
    public static final String CARD_TYPE_ZLY = "zheliyi";

    /**
     * 默认功能
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 更多社保认证
     */
    public static final int TYPE_MEDICAL_MORE_SOCIAL = 1;
    /**
     * 就医支付结算
     */
    public static final int TYPE_MEDICAL_PAY = 2;
    /**
     * 开通社保认证支付
     */
    public static final int TYPE_MEDICAL_OPEN_SOCIAL = 6;
    /**
     * 申领加密社保卡
     */
    public static final int TYPE_SOCIAL_APPLY = 3;
    /**
     * 社保卡更多设置
     */
    public static final int TYPE_SOCIAL_MORE_SETTINGS = 1;
    /**
     * 社保卡二维码
     */
    public static final int TYPE_SOCIAL_QR_CODE = 2;
}
