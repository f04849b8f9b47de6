// Stand-in for the APSecurity SDK's CommonUtils (closed SDK, not served by any registry).
package com.alipay.security.mobile.module.commonutils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static String getStackString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
