/*
 * Two string app id constants, one for login and one for registration.
 */
package com.ali.user.mobile.util;

public class AppId {
    public static final String APP_LOGIN = "20000008";
    public static final String APP_REGISTER = "20000009";
}
