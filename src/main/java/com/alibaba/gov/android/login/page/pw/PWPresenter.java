/*
 * Runs the account-and-password login page: input events copy the typed account and password into
 * PWState, and loginWithPassword checks both are non-empty before verifying them through the
 * shared verify API. Results go to WrapperThirdPartVerifyCallback; a success shows a toast and
 * closes the page, and a failure dismisses the loading dialog. Once the view is ready, a layout
 * listener reapplies password masking to the recycler view.
 */
package com.alibaba.gov.android.login.page.pw;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.R;
import com.alibaba.gov.android.login.WrapperThirdPartVerifyCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.taobao.android.dinamicx.expression.event.DXEvent;

/**
 * Presenter
 * 负责页面的所有事件的回调。所有页面数据及数据变化，由state 来确定
 *
 */
public class PWPresenter extends BaseLoginPresenter<PWState> {

    private static final String TAG = PWPresenter.class.getCanonicalName();

    public PWPresenter(PWActivity activity) {
        super(activity, "epgov://login/pw", new PWState());
    }

    @Override
    protected void initEvents() {
        registerEvent("loginWithPassword", event -> {
            // The account is checked before the password, so only one toast shows when both are
            // empty.
            if (TextUtils.isEmpty(state.account)) {
                ToastUtil.showToast("请输入账号");
                return;
            }

            if (TextUtils.isEmpty(state.password)) {
                ToastUtil.showToast("请输入密码");
                return;
            }

            doVerify(state.account, state.password);
        });
    }

    @Override
    protected void viewReady() {
        super.viewReady();
        View recycleView = mActivity.findViewById(R.id.tesseract_recycler_view);
        // The listener stays registered, so masking runs on every global layout pass of the view
        // tree, not only the first.
        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LoginUtil.hidePassWord(recycleView);
            }
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            // The first argument names the template area; unmatched areas are ignored, and any
            // exception is logged and leaves the state unchanged.
            String areaName = (String) event.getArgs()[0];
            switch (areaName) {
                case "input_password_area":
                    state.password = LoginUtil.getText((DXEvent) event.getEvent());
                    break;

                case "input_name_area":
                    state.account = LoginUtil.getText((DXEvent) event.getEvent());
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    private void doVerify(String accountName, String password) {
        mActivity.showDialog();
        GlobalHolder.sVerifyAPI.verifyByAccount(accountName, password, new IVerifyAPI.IVerifyAPICallback() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // A true success flag passes the inner data object on and closes the page;
                // otherwise errorMsg is sent as both error code and message.
                boolean result = (boolean) data.get("success");
                if (result) {
                    com.alibaba.fastjson.JSONObject obj = data.getJSONObject("data");
                    //do response
                    new WrapperThirdPartVerifyCallback().onSuccess(obj);

                    ToastUtil.showToast("账密验证成功");
                    mActivity.finish();
                } else {
                    mActivity.dismissDialog();
                    new WrapperThirdPartVerifyCallback().onError(data.get("errorMsg").toString(), data.get("errorMsg").toString());
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, com.alibaba.fastjson.JSONObject data) {
                // Failure reported by the verify API itself: the dialog is dismissed and its code
                // and message are forwarded unchanged.
                mActivity.dismissDialog();
                new WrapperThirdPartVerifyCallback().onError(errorCode, errorMsg);
            }
        });

    }
}
