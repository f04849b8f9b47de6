package com.alibaba.gov.android.api.login;

import com.alibaba.fastjson.JSONObject;

/**
 * 校验接口
 */
public interface IVerifyAPI {
    /**
     * 账号密码校验
     * @param userName   用户名
     * @param password   密码
     * @param callback   校验结果
     */
    void verifyByAccount(String userName, String password, final IVerifyAPICallback callback);

    /**
     * 人脸校验
     * @param identityId
     * @param callback
     */
    void verifyByFace(String identityId, final IVerifyAPICallback callback);

    /**
     * 校验回调
     */
    interface IVerifyAPICallback {
        /**
         * Unlike onSuccess, onFail also carries a JSONObject, so failures can return payload data.
         */
        void onSuccess(JSONObject data);

        void onFail(String errorCode, String errorMsg, JSONObject data);
    }
}
