/*
 * Builds the shared request header map: two fixed platform entries, the account type when one is
 * known, and the current token, which is empty when no user is logged in.
 */
package com.alibaba.jupiter.extension.tool;

import android.text.TextUtils;

import java.util.HashMap;

public class HeaderTools {
    public static HashMap<String, String> getCommonHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("guc-platform", "app");
        header.put("guc-endpoint", "C");
        String userType = UserTools.getUserType();
        if (!TextUtils.isEmpty(userType)) {
            header.put("guc-accountType", userType);
        }
        header.put("guc-gsid", UserTools.getToken());
        return header;
    }
}
