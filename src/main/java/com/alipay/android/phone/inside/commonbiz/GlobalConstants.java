/*
 * String keys for result and request fields, and the Alipay app's package name and
 * signing-certificate SHA-256 fingerprint.
 */
package com.alipay.android.phone.inside.commonbiz;

public class GlobalConstants {
    public static final String RESULT = "result";
    public static final String CODE = "code";
    public static final String CONTENT = "content";
    public static final String ACTION = "action";
    public static final String ARGS = "args";

    public static final String ENV = "env";
    /**
     * Not final, unlike the other members, so code can reassign this minimum version at runtime.
     */
    public static int ALIPAY_SUPPORT_MIN_VRESION = 110;

    public static final String SDK_VERSION = "sdk_version";

    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    public static final String ALIPAY_SHA256_FINGERPRINT = "38:9B:49:F7:83:2F:53:E9:01:79:23:22:0A:A8:5E:14:DF:AA:48:86:EC:D7:42:88:18:BF:33:95:43:CF:49:8A";
}
