// Stand-in for the mPaaS Tianyan adapter's IntUtil (closed SDK, not served by any registry): a number written
// in base-64 digits (the Base64 alphabet A-Z, a-z, 0-9, +, /, as device ids use) read as a base-10 value;
// -1 for a character outside it.
package com.alipay.mobile.tianyanadapter.logging.strategy;

public class IntUtil {
    private static final String DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static long c64to10(String s) {
        long value = 0;
        for (int i = 0; i < s.length(); i++) {
            int digit = DIGITS.indexOf(s.charAt(i));
            if (digit < 0) {
                return -1;
            }
            value = value * 64 + digit;
        }
        return value;
    }
}
