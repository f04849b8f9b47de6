package com.alibaba.gov.android.api.login;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Callbacks are Serializable, so implementations must not hold non-serializable state if they are
 * passed through intents.
 */
public interface IThirdPartVerifyCallback extends Serializable {
    /**
     * Keys expected in the JSONObject given to onSuccess.
     */
    String VERIFY_RESULT = "verifyResult";
    String VERIFY_TYPE = "verifyType";
    /**
     * 请求成功并校验成功
     * @param object  校验结果
     */
    void onSuccess(JSONObject object);

    /**
     * 请求或校验失败
     * @param errorCode  错误码
     * @param message    错误描述
     */
    void onError(String errorCode,String message);
}
