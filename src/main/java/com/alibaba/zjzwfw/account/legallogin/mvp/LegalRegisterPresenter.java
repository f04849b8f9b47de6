/*
 * Drives legal-person first-time registration and SMS code sending through LegalLoginModel. It
 * reports each registration outcome to an ILegalRegisterView and blocks repeat submissions while
 * one is pending.
 */
package com.alibaba.zjzwfw.account.legallogin.mvp;

import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.zjzwfw.account.legallogin.data.LegalRegisterResut;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.Map;

/**
 * presenter层，作为View与Model的交互桥梁
 */

public class LegalRegisterPresenter implements LegalLoginContract.ILegalRegisterPresenter {
    private LegalLoginContract.ILegalLoginView mLoginView;
    private LegalLoginContract.ILegalRegisterView mLegalRegisterView;
    private LegalLoginModel mLegalLoginModel;
    /**
     * Set while a registration request is outstanding; cleared on both the success and the error
     * reply.
     */
    private boolean isRequesting;

    public LegalRegisterPresenter(LegalLoginContract.ILegalRegisterView legalRegisterView) {
        mLegalRegisterView = legalRegisterView;
        mLegalLoginModel = new LegalLoginModel((BaseActivity) legalRegisterView);
    }

    public LegalRegisterPresenter(LegalLoginContract.ILegalLoginView loginView) {
        mLoginView = loginView;
        mLegalLoginModel = new LegalLoginModel((BaseActivity) mLoginView);
    }
    /**
     * 法人注册
     */
    @Override
    public void legalRegister(Map<String, Object> params) {
        // A repeat tap during a pending request only shows a toast and sends nothing.
        if (isRequesting) {
            ToastUtil.showToast("注册中，请稍等");
            return;
        }
        isRequesting = true;
        mLegalLoginModel.legalRegister(params, new LegalLoginModel.ILegalRegisterCallback() {
            @Override
            public void onSuccess(LegalRegisterResut registerResut) {
                isRequesting = false;
                // Success needs a non-null result, non-null data and registerSuccess set to true;
                // any other reply becomes 注册失败. The userId passed on is null when extResult is
                // absent.
                if (registerResut != null && registerResut.data != null &&
                        registerResut.data.registerSuccess) {
                    mLegalRegisterView.registerSuccess(registerResut.data.extResult == null ? null
                    : registerResut.data.extResult.userId);
                } else {
                    mLegalRegisterView.registerFailed("注册失败");
                }
            }

            @Override
            public void onError(String msg) {
                isRequesting = false;
                mLegalRegisterView.registerFailed(msg);
            }
        });
    }

    @Override
    public void sendCode(Map<String, Object> params) {
        // The model shows its own toast for the outcome, so no callback is supplied.
        mLegalLoginModel.sendCode(params, null);
    }

    /**
     * Releases the model's controller from the event bus; call this when the view is destroyed.
     */
    public void destroy() {
        if(mLegalLoginModel != null){
            mLegalLoginModel.onDestroy();
        }
    }
}
