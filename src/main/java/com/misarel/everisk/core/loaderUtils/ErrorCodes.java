package com.misarel.everisk.core.loaderUtils;

/**
 * 功能描述：错误代码
 */
public final class ErrorCodes {
    public static String CODE_SUCCESS = "10000";
    public static String CODE_SUCCESS_ALT = "10002";
    public static String CODE_ERROR_1 = "-10001";
    public static String CODE_ERROR_2 = "-10002";
    public static String CODE_ERROR_3 = "-10003";
    public static String CODE_ERROR_4 = "-10004";
    public static String CODE_ERROR_5 = "-10005";
    public static String CODE_ERROR_6 = "-10006";
    public static String CODE_ERROR_7 = "-10007";
    public static String CODE_ERROR_8 = "-10008";
    public static String CODE_ERROR_9 = "-10009";
    public static String CODE_ERROR_10 = "-10010";
    public static String CODE_ERROR_11000 = "-11000";
    public static String CODE_ERROR_11001 = "-11001";
}
