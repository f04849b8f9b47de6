// Stand-in for the Alipay account SDK's (aliuser, closed) string helper: a phone number shown with
// its middle digits hidden.
package com.ali.user.mobile.util;

public class StringUtil {

    /** 13900001234 -> 139****1234; a number of fewer than eight characters is shown as given. */
    public static String hideMobileNumber(String mobile) {
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        int end = mobile.length() - 4;
        StringBuilder shown = new StringBuilder(mobile.substring(0, end - 4));
        for (int i = end - 4; i < end; i++) {
            shown.append('*');
        }
        return shown.append(mobile.substring(end)).toString();
    }
}
