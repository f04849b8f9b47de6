/*
 * Returns a fixed suffix for the user agent, built by joining two literals and a third constant
 * token.
 */
package com.ali.zw.foundation.browser.helper;

/**
 * 返回追加到UA末尾的扩展标识
 */
public class UserAgentHelper {

    public static String appendUAString() {

        String AtmANALYTICS_SUFFIX = "AtmAnalytics/1.0.0";
        String bundleVersion = " /eldero_android_/eldero/dtdreamweb/bundleVersion6.9.3 ";
        // The leading space in bundleVersion separates this suffix from the existing agent text,
        // and its trailing space separates the version part from the analytics token.
        return bundleVersion + AtmANALYTICS_SUFFIX + " 000001@ZLB_android_6.9.3";
    }
}
