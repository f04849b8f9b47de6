package com.alibaba.jupiter.extension.sso;

/**
 * @name SSO接口回调
 * @description
 */
public interface ISSOCallback {

    /**
     * 用户未登录
     */
    public static final int ERROR_CODE_NOT_LOGIN = 1001;
    /**
     * 用户未授权
     */
    public static final int ERROR_CODE_NOT_AUTH = 1002;

    /**
     * 登陆态失效
     */
    public static final int ERROR_CODE_LOGIN_EXPIRED = 1003;

    /**
     * 网络异常：无网络情况，网络请求异常
     */
    public static final int ERROR_CODE_NETWORK_ERROR = 1101;

    /**
     * 网络异常：服务内部异常
     */
    public static final int ERROR_CODE_SERVICE_ERROR = 1102;

    /**
     * 未知原因
     */
    public static final int ERROR_CODE_UNKNOWN = 1111;

    /**
     * 成功
     */
    public void onSuccess(String url);

    /**
     * 错误
     *
     * @param code    错误码
     * @param message 错误消息
     */
    public void onFail(int code, String message);

}
