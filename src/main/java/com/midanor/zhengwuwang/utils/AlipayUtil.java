/*
 * Holds Alipay authorization constants as private static fields. The only method, getAuthBizInfo,
 * is native, so it is implemented outside Java.
 */
package com.midanor.zhengwuwang.utils;

import com.j2c.enhance.SoLoad371662184;

/**
 * 生成支付宝授权所需的参数
 */
public class AlipayUtil {

    private static final String APPID = "YOUR_ALIPAY_APP_ID";

    private static final String PID = "YOUR_ALIPAY_PID";

    private static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

    /**
     * RSA_PRIVATE is an alias of RSA2_PRIVATE, so both names give the same value.
     */
    private static final String RSA_PRIVATE = RSA2_PRIVATE;

    private static final String TARGET_ID = "YOUR_TARGET_ID";

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", AlipayUtil.class);
    }

    public static native String getAuthBizInfo();

}
