/*
 * Builds a new header map on each call from fixed client values plus the current account type and
 * token; UserTools returns these as empty strings when no user is known.
 */
package com.alibaba.jupiter.plugin.tools;

import java.util.HashMap;

public class HeaderTools {

    public static HashMap<String, String> getCommonHeader() {
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("guc-platform", "app");
        header.put("guc-endpoint", "C");//登录端目前统一传C
        header.put("guc-accountType", UserTools.getUserType());
        header.put("guc-gsid", UserTools.getToken());
        return header;
    }
}
