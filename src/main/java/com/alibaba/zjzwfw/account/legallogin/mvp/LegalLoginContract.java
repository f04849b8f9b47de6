/*
 * Declares the view and presenter interfaces for legal-person (法人) login and first-time
 * registration. Presenters take request parameters, and views receive the results through these
 * callbacks. Each presenter reports to the view type it was constructed with.
 */
package com.alibaba.zjzwfw.account.legallogin.mvp;

import com.alibaba.zjzwfw.account.legallogin.data.LoginPrepareResult;

import java.util.Map;

/**
 * 法人登录协议层
 */
public interface LegalLoginContract {
    /**
     * 首次法人登录
     */
    interface ILegalRegisterView {
        /**
         * 登录成功
         */
        void registerSuccess(String userId);

        /**
         * 登录失败
         */
        void registerFailed(String msg);
    }

    /**
     * Implemented by LegalRegisterPresenter. Both methods take a raw parameter map and hand it to
     * the model unchanged.
     */
    interface ILegalRegisterPresenter {
        /**
         * 登录注册
         */
        void legalRegister(Map<String, Object> params);

        /**
         * 发验证码
         */
        void sendCode(Map<String, Object> params);
    }


    /**
     * 法人登录
     */
    interface ILegalLoginView {
        /**
         * 人脸识别初始化成功
         */
        void faceInitSuccess(String bizNo, String url);

        /**
         * 法人登录准备完成
         */
        void loginPrepareSuccess(LoginPrepareResult loginPrepareResult);

        /**
         * 法人登录成功
         */
        void legalLoginSuccessV3(String gsId, String accessToken);

        /**
         * 个人信息拉取成功
         */
        void getUserInfoSuccess();
    }

    /**
     * The implementation packs the identifier, the credential map and the source type into one
     * request map.
     */
    interface ILegalLoginPresenter {
        /**
         * 登录准备
         */
        void loginPrepare(String identifier, Map<String, String> credential, String loginSourceType);
    }

    /**
     * 准备登录
     */
    interface ILegalPrepareLoginView {
        /**
         * 登录准备完成
         */
        void loginPrepareSuccess(LoginPrepareResult loginPrepareResult);
    }

    /**
     * 法人登录认证
     */
    interface ILegalLoginAuthView {
    }
}
