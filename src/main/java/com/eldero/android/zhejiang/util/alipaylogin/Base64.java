package com.eldero.android.zhejiang.util.alipaylogin;

/**
 * Base64 of the Alipay sign-in signature: keys come in as Base64 text, signatures go out as it,
 * on one line.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
