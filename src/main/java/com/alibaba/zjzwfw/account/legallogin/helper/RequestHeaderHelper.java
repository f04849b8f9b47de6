package com.alibaba.zjzwfw.account.legallogin.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of the account centre's legal-person (v3) calls: the app as login endpoint, a legal
 * account. Each call gets a fresh map, so a caller may add its own (the session's "gsid").
 */
public class RequestHeaderHelper {

    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "legal");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        return header;
    }
}
