/*
 * Holds one static string, null until some caller sets it, shared across the whole process.
 */
package com.ali.user.mobile.account;

public class SecurityCache {
    public static String userExtInfo = null;
}
