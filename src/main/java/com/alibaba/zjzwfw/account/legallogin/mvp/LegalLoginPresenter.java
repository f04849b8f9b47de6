/*
 * Connects a legal-person login screen to LegalLoginModel. Each public method builds or forwards
 * request parameters, calls the model, and turns the typed result into a view callback or a toast.
 * Which view field is set depends on the constructor used, and every success path calls
 * mLegalLoginView. Failures of doLogin and getUserInfo also post a fixed string on the default
 * EventBus for any subscriber. A successful user-info fetch is stored in AccountManager before the
 * view is told.
 */
package com.alibaba.zjzwfw.account.legallogin.mvp;

import android.text.TextUtils;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.zjzwfw.account.legallogin.data.LegalUserInfoResult;
import com.alibaba.zjzwfw.account.legallogin.data.LoginPrepareResult;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * presenter层，作为View与Model的交互桥梁，降低code耦合性
 */

public class LegalLoginPresenter implements LegalLoginContract.ILegalLoginPresenter {
    /**
     * Set only by the ILegalLoginView constructor; every success callback in this class goes to
     * it.
     */
    private LegalLoginContract.ILegalLoginView mLegalLoginView;
    private LegalLoginContract.ILegalPrepareLoginView mLegalPrepareLoginView;
    private LegalLoginContract.ILegalLoginAuthView mLegalLoginAuthView;
    private LegalLoginModel mLegalLoginModel;


    /**
     * Each constructor casts its view to BaseActivity for the model, so the view must be a
     * BaseActivity subclass or a ClassCastException is thrown here.
     */
    public LegalLoginPresenter(LegalLoginContract.ILegalLoginAuthView legalLoginAuthView) {
        mLegalLoginAuthView = legalLoginAuthView;
        mLegalLoginModel = new LegalLoginModel((BaseActivity) legalLoginAuthView);
    }

    public LegalLoginPresenter(LegalLoginContract.ILegalPrepareLoginView legalPrepareLoginView) {
        mLegalPrepareLoginView = legalPrepareLoginView;
        mLegalLoginModel = new LegalLoginModel((BaseActivity) legalPrepareLoginView);
    }

    public LegalLoginPresenter(LegalLoginContract.ILegalLoginView legalLoginView) {
        mLegalLoginView = legalLoginView;
        mLegalLoginModel = new LegalLoginModel((BaseActivity) legalLoginView);
    }

    /**
     * Forwards to the model so its controller unregisters from the event bus; call this when the
     * view is destroyed.
     */
    public void onDestroy() {
        if (mLegalLoginModel != null) {
            mLegalLoginModel.onDestroy();
        }
    }

    /**
     * 法人登录准备
     *
     * @param loginSourceType 登录类型
     */
    @Override
    public void loginPrepare(String identifier, Map<String, String> credential, String loginSourceType) {
        // The request holds loginType, identifier and the credential map nested as an object, e.g.
        // {loginType: type, identifier: id, credential: {...}}.
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", loginSourceType);
        params.put("identifier", identifier);
        params.put("credential", credential);
        mLegalLoginModel.loginPrepare(params, new LegalLoginModel.ILoginPrepareCallback() {
            @Override
            public void onSuccess(LoginPrepareResult loginPrepareResult) {
                mLegalLoginView.loginPrepareSuccess(loginPrepareResult);
            }

            @Override
            public void onError(String msg) {
                // Model errors are only shown as a toast; the view gets no failure callback for
                // login preparation.
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 法人实名服务初始化
     */
    public void faceInit(Map<String, Object> params) {
        mLegalLoginModel.faceInit(params, new LegalLoginModel.IFaceInitCallback() {
            @Override
            public void onSuccess(String gsId, String accessToken) {
                // The model passes bizNo and url through these two parameters, so faceInitSuccess
                // receives bizNo first and url second.
                mLegalLoginView.faceInitSuccess(gsId, accessToken);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 登录
     */
    public void doLogin(Map<String, Object> params) {
        mLegalLoginModel.doLogin(params, new LegalLoginModel.ILoginCallback() {
            @Override
            public void onSuccess(String gsId, String accessToken) {
                mLegalLoginView.legalLoginSuccessV3(gsId, accessToken);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
                // The event is posted as a bare string, so subscribers must match this exact text;
                // the error path of getUserInfo posts the same one.
                EventBus.getDefault().post("LegalLoginAuthActivity_legal_request_fail");
            }
        });
    }

    /**
     * 获取法人用户信息
     */
    public void getUserInfo(String gsId, String accessToken) {
        mLegalLoginModel.getUserInfo(gsId, accessToken, new LegalLoginModel.IUserInfoCallback() {
            @Override
            public void onSuccess(LegalUserInfoResult userInfoResult) {
                // Text fields pass through notEmptyStr, so a null becomes an empty string. orgType
                // and realLevel are converted with Integer.valueOf. The positions filled with
                // literal empty strings take no value from the reply.
                if (userInfoResult != null) {
                    AccountManager.getInstance(ApplicationAgent.getApplication()).updateAccountInfo(
                            new LegalInfoBean(
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.uuid),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.outLegalUserId),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.username),
                                    Integer.valueOf(userInfoResult.userInfo.legalPersonInfo.orgType),
                                    Integer.valueOf(userInfoResult.userInfo.legalPersonInfo.attributes.realLevel),
                                    "",
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.name),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.companyType),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.companyRegNumber),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.organizationNumber),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.companyRegOrg),
                                    "",
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.companyScope),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attributes.xzqh),
                                    "",
                                    "",
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.unifiedSocialId),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attnPhone),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attnName),
                                    notEmptyStr(userInfoResult.userInfo.legalPersonInfo.attnIdNo)
                            ));
                    // The view is told only after AccountManager holds the new account info, so it
                    // can read that info at once.
                    mLegalLoginView.getUserInfoSuccess();
                } else {
                    ToastUtil.showToast("登录失败，请重试~");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(msg);
                EventBus.getDefault().post("LegalLoginAuthActivity_legal_request_fail");
            }
        });
    }

    /**
     * Maps null or empty to an empty string: null gives "", and "abc" stays "abc".
     */
    private String notEmptyStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
