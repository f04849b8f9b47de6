package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSONObject;

/**
 * @name SSO校验统一授权回调接口
 * @description
 */
public interface IAuthCallback {
    /**
     * 授权失败
     */
    public static final int ERROR_CODE_AUTH_FAIL = 1001;

    /**
     * 授权取消
     */
    public static final int ERROR_CODE_AUTH_CANCEL = 1002;

    /**
     * 授权成功，data为返回的数据
     */
    public void onSuccess(JSONObject data);

    /**
     * fail:包含错误码和错误消息
     *
     * @param code 错误码
     * @param msg  错误消息
     */
    public void onFail(int code, String msg);
}
