/*
 * Five public static boolean flags, all starting false and writable by any class.
 */
package com.midanor.hzzwfw.home;

public class Constant {
    @Deprecated
    public static boolean  sIsDefaultShowLocation;
    public static boolean sIsNewShowLocation = false;
    public static boolean sIsLogin = false;
    public static boolean startApp = false;
    public static boolean sIsTemplateReq = false;
}
