/*
 * Strips one trailing suffix from a string, e.g. removeSuffix("report.pdf", ".pdf") gives
 * "report"; null, empty or non-matching input comes back unchanged.
 */
package com.ali.zw.biz.workservice.other;

import android.text.TextUtils;

public class Util {

    public static String removeSuffix(String str, String suffix) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(suffix) || !str.endsWith(suffix)) {
            return str;
        }
        return str.substring(0, str.length() - suffix.length());
    }

}
