// Stand-in for the UT analytics SDK's StringUtils2 (closed SDK, not served by any registry).
package com.alibaba.analytics.utils;

public class StringUtils2 {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
