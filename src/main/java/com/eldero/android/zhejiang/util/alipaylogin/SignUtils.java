/*
 * Builds and signs the parameter string for an Alipay account-authorization login. getOrderInfo
 * assembles the quoted key=value string from AliKeys and the current time, sign produces an RSA
 * signature over any string with a Base64 PKCS8 private key, and getSignType supplies the matching
 * sign_type fragment.
 */
package com.eldero.android.zhejiang.util.alipaylogin;

import com.eldero.android.platform.utils.TimeConvertUtil;
import com.eldero.android.zhejiang.util.LogUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Decodes the Base64 key into a PKCS8 spec, builds an RSA private key, signs the UTF-8 bytes
     * of content with SHA1WithRSA and returns the signature Base64-encoded; any failure, such as a
     * malformed key or null content, is logged and yields null.
     */
    public static String sign(String content, String privateKey) {
        String charset = DEFAULT_CHARSET;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();
            String sign = Base64.encode(signed);
            return sign;
        } catch (Exception e) {
            LogUtil.i(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拼装支付宝授权登录的待签名参数串
     */
    public static String getOrderInfo() {
        // Each value is wrapped in double quotes and pairs are joined with &, with the keys added
        // in alphabetical order.
        String orderInfo = "apiname=\"com.alipay.account.auth\"";

        orderInfo += "&app_id=\"" + AliKeys.APPID + "\"";

        orderInfo += "&app_name=\"mc\"";

        orderInfo += "&auth_type=\"AUTHACCOUNT\"";

        orderInfo += "&biz_type=\"openservice\"";

        orderInfo += "&pid=\"" + AliKeys.PID + "\"";

        orderInfo += "&product_id=\"WAP_FAST_LOGIN\"";

        orderInfo += "&scope=\"kuaijie\"";

        // sign_date and target_id each call System.currentTimeMillis() separately, so the two
        // values can differ by a few milliseconds.
        orderInfo += "&sign_date=\""
                + TimeConvertUtil.formatDate4(System.currentTimeMillis()) + "\"";

        // The millisecond timestamp serves as target_id, so two calls within the same millisecond
        // produce the same id.
        orderInfo += "&target_id=\"" + System.currentTimeMillis() + "\"";

        return orderInfo;
    }

    public static String getSignType() {
        // Names RSA, the same key algorithm that sign loads its private key with.
        String sign_type = "sign_type=\"RSA\"";
        return sign_type;
    }
}
