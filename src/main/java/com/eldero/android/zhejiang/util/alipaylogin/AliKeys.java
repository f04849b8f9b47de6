/*
 * Holds the fixed Alipay login settings as string constants: partner ID, app ID, the merchant's
 * PKCS8 private key and Alipay's public key, read by SignUtils when building signed requests.
 */
package com.eldero.android.zhejiang.util.alipaylogin;

public final class AliKeys {
    // 合作身份者ID
    public static final String PID = "YOUR_PARTNER_ID";
    // 商户的私钥,需要PKCS8格式
    public static final String PRIVATE = "YOUR_PRIVATE_KEY";

    // 支付宝的公钥
    public static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDI6d306Q8fIfCOaTXyiUeJHkrIvYISRcc73s3vF1ZT7XN8RNPwJxo8pWaJMmvyTn9N4HQ632qJBVHf8sxHi/fEsraprwCtzvzQETrNRwVxLO5jVmRGi60j8Ue1efIlzPXV9je9mkjzOmdssymZkh2QhUrCmZYI/FCEa3/cNMW0QIDAQAB";

    public static final String APPID = "YOUR_APP_ID";
}
