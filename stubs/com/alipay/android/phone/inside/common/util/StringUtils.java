// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.common.util.StringUtils): string checks.
package com.alipay.android.phone.inside.common.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
