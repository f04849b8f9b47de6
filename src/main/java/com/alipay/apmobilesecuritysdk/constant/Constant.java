/*
 * Constants shared across the security SDK: a debug switch and log tag, reason codes for token
 * updates, default app and channel values, the key strings used for input arguments, the SDK
 * version string, and numeric status codes. The class holds no state and no logic.
 */
package com.alipay.apmobilesecuritysdk.constant;

public class Constant {
    // 是否打开DEBUG开关
    public static final boolean DEBUG = false;

    /** log 标签 */
    public static final String TAG = "APSecuritySdk";

    /**
     * These four are boxed Integer objects rather than int, so they are not compile-time constants
     * and cannot be used as switch case labels.
     */
    public static final Integer EMPTY_TOKEN = 1;
    public static final Integer EMPTY_APDID = 2;
    public static final Integer HASH_CHANGE = 3;
    public static final Integer OUT_OF_DATE = 4;

    public static final String SDK_NAME    = "security-sdk-token";
    public static final String APPNAME        = "";
    public static final String APPKEYCLIENT = "";
    public static final String APPCHANNEL = "";
    public static final String APPCHANNEL_OPENAPI = "openapi";

    public static final String INARGS_APPNAME               = "appName";
    public static final String INARGS_APPKEYCLIENT          = "appKeyClient";
    public static final String INARGS_TID                   = "tid";
    public static final String INARGS_USERID                = "userId";
    public static final String INARGS_UTDID                 = "utdid";
    /**
     * Some key literals differ from their constant names (this one is "rpc_quest", the hash key is
     * "devicehash"), so code matching raw keys must use the literals.
     */
    public static final String INARGS_RPC_REQUEST           = "rpc_quest";
    public static final String INARGS_DEVICEINFO_HASH       = "devicehash";
    public static final String INARGS_RESULT_CODE           = "resultcode";
    public static final String INARGS_RPCVERSION            = "rpcVersion";
    public static final String INARGS_UPDATE_REASON         = "why_update";
    public static final String INARGS_APPCHANNEL           = "appchannel";

    //security_sdk专用user-agent key
    public static final String SECURITY_SDK_UA              = "security_sdk";

    /** 存储静态数据的文件名称 */
    public static final String SD_FILE                      = ".SystemConfig";
    /**
     * Concatenating string literals gives a compile-time constant, so javac inlines it into
     * callers, and changing it means recompiling them.
     */
    public static final String SDK_VERSION                  = "3.6.5" + "-" + "20161229";

    public static final String OS                  = "android";
    public static final String RPCVERSION_DEFAULT  = "5";

    /** 成功 */
    public static final int STATUS_OK                       = 0;

    /** 失败，appName或key非法 */
    public static final int STATUS_APPNAME_KEY_ILLEGAL      = 1;

    /** 失败，输入参数错误 */
    public static final int STATUS_APPNAME_EMPTY            = 2;

    /** 失败，输入参数错误 */
    public static final int STATUS_APPKEYCLIENT_EMPTY       = 3;

    /** 失败，网络错误 */
    public static final int STATUS_NETFAILED                = 4;

    /**
     * 5*60*1000 evaluates to 300000. The constant carries no unit of its own.
     */
    public static final int STATIC_DATA_UPDATE_TIMEOUT      = 5*60*1000;
}
