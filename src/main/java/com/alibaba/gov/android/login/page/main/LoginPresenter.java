/*
 * Drives the main login page: input and checkbox events keep the typed account and policy flag in
 * MainLoginState, and accountCheck validates them. A request then asks the server which login
 * method applies, and the reply leads to the ID-number page, the SMS page, face verification or
 * closing the page. A loading dialog covers the request and is dismissed on both success and
 * error.
 */
package com.alibaba.gov.android.login.page.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWLoginTypeApi;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter
 * 负责页面的所有事件的回调。所有页面数据及数据变化，由state 来确定
 *
 */
public class LoginPresenter extends BaseLoginPresenter<MainLoginState> {
    public LoginPresenter(BaseLoginActivity activity) {
        // The policy checkbox starts unticked (false), so accountCheck stops until the user
        // accepts it; the route string and this state go to the base presenter.
        super(activity, "epgov://login/main", new MainLoginState("您好~", "欢迎登录警察叔叔", "登录即表明同意", "《隐私政策》", "请输入手机号或身份证号", "登录", "https://portal.example/portal/page/athena-view.html?sceneCode=PRIVACY_POLICY&_tesseract_=true","https://gw.alicdn.com/tfs/TB1nsvspRBh1e4jSZFhXXcC9VXa-931-200.png", false));
    }

    @Override
    protected void initEvents() {
        // Checks run in order (empty account, unticked policy, bad format), and the first failure
        // shows a toast and returns, so no request is sent.
        registerEvent("accountCheck", event -> {
            if (TextUtils.isEmpty(state.inputAccount)) {
                ToastUtil.showToast("身份证或手机号不能为空");
                return;
            }
            if (!state.privateCheck) {
                ToastUtil.showToast("请接受隐私协议政策");
                return;
            }
            if (!LoginUtil.isIDNumber(state.inputAccount) && !LoginUtil.isPhoneNumber(state.inputAccount)) {
                ToastUtil.showToast("请输入正确的手机号或身份证号");
                return;
            }
            //获取验证输入方式
            getLoginType();
        });
        registerEvent("checkBoxChange", event -> {
            // Flips the stored flag on each event rather than reading the widget, then re-renders
            // through setState.
            state.privateCheck = !state.privateCheck;
            setState(state);
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        try {
            // The first argument names the template area that fired; other areas are ignored, and
            // a failed cast or read is swallowed, leaving the state unchanged.
            String areaName = (String) event.getArgs()[0];
            switch (areaName) {
                case "privateCheckArea":
                    state.privateCheck = LoginUtil.getChecked((DXEvent) event.getEvent());
                    break;

                case "inputArea":
                    state.inputAccount = LoginUtil.getText((DXEvent) event.getEvent());
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void getLoginType() {
        mActivity.showDialog();
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // The request runs on the IO scheduler and its results arrive on the main thread, since
        // both callbacks touch the dialog and show toasts.
        zwHttpService.execute(new ZWLoginTypeApi(state.inputAccount)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zwResponse -> {
            mActivity.dismissDialog();
            JSONObject data = (JSONObject) JSONObject.parse(zwResponse.getResult());

            if ((boolean) data.get("success")) {
                JSONArray arr = data.getJSONArray("data");
                // Only the first element of the data array is used; a missing or empty array
                // passes null, so gotoNextPage picks the page from the input's format instead.
                JSONObject jsonObj = arr != null && arr.size() > 0 ? arr.getJSONObject(0) : null;
                gotoNextPage(jsonObj);
            } else {
                ToastUtil.showToast(data.get("errorMsg").toString());
            }
        }, throwable -> {
            mActivity.dismissDialog();
            ToastUtil.showToast(throwable.toString());
        });
    }


    private void gotoNextPage(JSONObject obj) {
        // With no server loginType, the ID check runs first, so an input valid as both goes to the
        // ID page; input matching neither opens nothing.
        if (obj == null || obj.size() == 0) {
            if (LoginUtil.isIDNumber(state.inputAccount)) {
                //身份证输入
                gotoPage(IdLoginActivity.getIdLoginUrl(state.inputAccount));
                return;
            }
            if (LoginUtil.isPhoneNumber(state.inputAccount)) {
                //手机号输入
                gotoPage(SMSLoginActivity.getSMSLoginUrl(state.inputAccount));
            }
            return;
        }
        switch ((String) obj.get("loginType")) {
            case "accountLogin":
                mActivity.finish();
                break;

            case "smsLogin":
                // A non-empty accountLabel from the server replaces the typed account as the label
                // passed to the SMS page.
                String phoneLable = state.inputAccount;
                if (!TextUtils.isEmpty(obj.getString("accountLabel"))) {
                    phoneLable = obj.getString("accountLabel");
                }
                gotoPage(SMSLoginActivity.getSMSLoginUrl(phoneLable));
                break;

            case "faceLogin":
                // Uses the server's bizKey; on success a needPhone of "1" also opens the phone
                // binding page, and the main page closes either way.
                LoginByFaceHelper.loginByFaceViaBizKey(mActivity, state.inputAccount, (String) obj.get("bizKey"), new LoginByFaceHelper.CallBack() {
                    @Override
                    public void onSuccessed(JSONObject jsonObject) {
                        if (jsonObject != null && "1".equals(jsonObject.get("needPhone"))) {
                            gotoPage("epgov://login/bind_phone");
                        }
                        mActivity.finish();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;

            default:
                break;
        }

    }
}
