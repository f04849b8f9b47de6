package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

import org.json.JSONObject;

/**
 * Answers flag queries for a package name by passing the name, with a fixed integer, to
 * JniLib1562072802.
 */
public final class FlagChecker {

    private static JSONObject cache;

    private static JSONObject getCache() {
        return (JSONObject) JniLib1562072802.cL(107);
    }

    public static boolean checkFlag(String packageName) {
        return JniLib1562072802.cZ(packageName, 108);
    }
}
