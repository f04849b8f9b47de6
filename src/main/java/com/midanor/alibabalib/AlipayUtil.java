/*
 * Builds a signed authorization string: a parameter map from the fixed account constants is
 * rendered and signed, and both parts are joined with "&".
 */
package com.midanor.alibabalib;

import com.midanor.zhengwuwang.utils.payfor.util.OrderInfoUtil2_0;

import java.util.Map;

public class AlipayUtil {

    private static final String APPID = "YOUR_APP_ID";
    private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    private static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    private static final String PID = "YOUR_PID";
    private static final String TARGET_ID = "YOUR_TARGET_ID";

    /**
     * 创建authBizInfo信息。
     *
     * @return authBizInfo
     */
    public static String getAuthBizInfo() {
        // The RSA2 flag, true for a non-empty RSA2 key, is passed to both the map builder and the
        // signer so they agree.
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, rsa2);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);

        String sign = OrderInfoUtil2_0.getSign(authInfoMap, RSA2_PRIVATE, rsa2);
        return info + "&" + sign;
    }

}
