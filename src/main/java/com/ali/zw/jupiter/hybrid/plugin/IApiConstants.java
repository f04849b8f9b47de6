/*
 * Shared error codes and messages for JSAPI replies; as interface fields, they are all implicitly
 * public static final. Code 0 means success, -1 means the user cancelled, and 1 to 6 are failures.
 */
package com.ali.zw.jupiter.hybrid.plugin;

/**
 * JSAPI 错误码与错误信息常量.
 *
 */
public interface IApiConstants {
    String TAG = "ApiPlugin";
    int ERROR_CODE_SUCCESS = 0;
    int ERROR_CODE_UNKNOWN_ERROR = 1;
    int ERROR_CODE_USER_CANCEL = -1;
    int ERROR_CODE_INVALID_PARAM = 2;
    int ERROR_CODE_API_NOT_FOUND = 3;
    int ERROR_CODE_USER_NOT_LOGIN = 4;
    int ERROR_CODE_SERVICE_ERROR = 5;
    int ERROR_CODE_PERMISSION_DENIED = 6;

    /**
     * These texts match the literal messages in EGovernmentApiExtension's prebuilt failure
     * replies, so the two must be kept in step by hand.
     */
    String ERROR_MSG_INVALID_PARAM = "参数错误";
    String ERROR_MSG_API_NOT_FOUND = "API未注册";
    String ERROR_MSG_USER_NOT_LOGIN = "用户未登录";
    String ERROR_MSG_USER_CANCEL = "用户取消操作";

    String ERROR_MSG_SERVICE_ERROR = "服务未初始化";
    String ERROR_MSG_UNKNOWN_ERROR = "未知错误";

    String ERROR_MSG_PERMISSION_DENIED = "应用权限不足";
    String ERROR_MSG_SUCCESS = "调用成功";

}
