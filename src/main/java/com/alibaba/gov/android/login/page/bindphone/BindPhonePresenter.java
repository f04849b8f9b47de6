/*
 * Drives the bind-phone page through a BindPhoneState that it edits in place. Input-change events
 * copy the typed number and code into that state without calling setState. Three named actions
 * respond to taps: send code, next, and skip. Sending a code calls the HTTP service on an IO
 * thread; on success it starts a per-number countdown and pushes the countdown times to the page,
 * which later reports countDownFinish so the countdown is hidden again. Next checks the number and
 * the code, submits both with the login token, and closes the page on success; skip just closes
 * it.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWAddUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.CountDownHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BaseLoginPresenter<BindPhoneState> {

    private static final String TAG = BindPhonePresenter.class.getName();

    private CountDownHelper countDownHelper;

    public BindPhonePresenter(BindPhoneActivity context) {
        // The page starts with an empty number and code, and with placeholder and button texts.
        // The countdown starts hidden, and both countdown times are taken from now.
        super(context, "epgov://login/bind_phone",
                new BindPhoneState(
                        null,
                        "请输入手机号码",
                        null,
                        "请输入验证码",
                        "获取验证码",
                        false,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "S后重发",
                        "下一步",
                        "跳过"));
        // Tracks countdowns by phone number; sendSMS checks it before any request is made.
        this.countDownHelper = new CountDownHelper();
    }

    @Override
    protected void initEvents() {
        // 注册触发发送手机验证码事件
        registerEvent("sendSMSAction", tesseractEvent -> {
            // Checks the phoneNum that onEvent stored most recently; an invalid number only shows
            // a toast and nothing is sent.
            if (!LoginUtil.isPhoneNumber(state.phoneNum)) {
                ToastUtil.showToast("请输入正确的手机号码");
            } else {
                sendSMS(state.phoneNum);
            }
        });

        // 注册下一步
        registerEvent("bindPhoneAction", tesseractEvent -> {
            // The phone number is checked before the code. The code must be non-null and at least
            // four characters long: "123" fails and "1234" passes. Only then does addUserInfo send
            // anything.
            if (!LoginUtil.isPhoneNumber(state.phoneNum)) {
                ToastUtil.showToast("请输入正确的手机号码");
            } else if (state.smsCode == null || state.smsCode.length() < 4) {
                ToastUtil.showToast("请输入正确的验证码");
            } else {
                addUserInfo();
            }
        });

        // 注册跳过动作
        registerEvent("skipAction", tesseractEvent -> mActivity.finish());
    }

    /**
     * args[0] names the changed field, and the text from the wrapped DXEvent is copied into state.
     * Any cast or index failure, such as empty args or a non-DXEvent, is caught and logged, so a
     * malformed event leaves state unchanged.
     */
    @Override
    public void onEvent(TransformEvent event) {
        // {"args":["phoneInputArea"],"event":{"key":"","value":""},"method":"paramChanged"}
        try {
            switch ((String) event.getArgs()[0]) {
                case "phoneInputArea":
                    this.state.phoneNum = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                case "smsInputArea":
                    this.state.smsCode = LoginUtil.getText((DXEvent) event.getEvent());
                    break;
                // The page signals that the countdown has ended. The state is pushed here because,
                // unlike the input fields, this change has to reach the page.
                case "countDownFinish":
                    this.state.countDownVisible = false;
                    setState(this.state);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 发送短信
     *
     * @param phoneNum 手机号码
     */
    private void sendSMS(String phoneNum) {
        // A new code is requested only when the helper reports that this number's countdown has
        // finished; otherwise the tap is silently ignored.
        if (countDownHelper.isCountDownFinish(phoneNum)) {
            // The service is looked up from the service bus on every call. The request runs on an
            // IO thread, and the callbacks run on the main thread, where state, toasts and the
            // page are touched.
            IZWHttpService zwHttpService = (IZWHttpService) ServiceManager
                    .getInstance()
                    .getService(IZWHttpService.class.getName());

            // 发送短信验证码
            zwHttpService.execute(new ZWLoginSendSMSApi(phoneNum, "bindphone"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                // The response body is parsed as JSON with a success flag; on
                                // failure its errorMsg is shown as a toast.
                                JSONObject resultObj = (JSONObject) JSONObject.parse(result.getResult());
                                Boolean flag = (Boolean) resultObj.get("success");
                                if (!flag) {
                                    ToastUtil.showToast(resultObj.get("errorMsg").toString());
                                } else {
                                    // The helper's countdown is started first, so the start and
                                    // end times read next belong to this number's new countdown. A
                                    // repeat tap before it ends is then dropped by the check
                                    // above.
                                    countDownHelper.startCountDown(phoneNum);
                                    this.state.countDownVisible = true;
                                    this.state.countDownCurrentTime = countDownHelper.getStartCountDownTime(phoneNum);
                                    this.state.countDownFutureTime = countDownHelper.getEndCountDownTime(phoneNum);
                                    setState(this.state);
                                }
                            },
                            error -> ToastUtil.showToast(error.toString())
                    );
        }
    }

    /**
     * 添加用户信息，如手机号码
     */
    private void addUserInfo() {
        // The progress dialog is dismissed in both the success and error callbacks.
        mActivity.showDialog();
        IZWHttpService zwHttpService = (IZWHttpService)ServiceManager
                .getInstance()
                .getService(IZWHttpService.class.getName());
        // The stored number and code are sent together with the current login token.
        JSONObject params = ZWAddUserInfoApi.buildPhoneNumParams(this.state.phoneNum, this.state.smsCode);
        zwHttpService.execute(new ZWAddUserInfoApi(LoginUtil.getToken(),params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            mActivity.dismissDialog();
                            JSONObject resultObj = (JSONObject) JSONObject.parse(result.getResult());
                            // A null parse result only dismisses the dialog, with no toast, and
                            // the page stays open.
                            if (resultObj != null) {
                                Boolean flag = (Boolean) resultObj.get("success");
                                if (flag) {
                                    ToastUtil.showToast("绑定成功");
                                    // On success the page closes; on failure it stays open with
                                    // the error toast, so the user can retry.
                                    mActivity.finish();
                                } else {
                                    ToastUtil.showToast(resultObj.get("errorMsg").toString());
                                }
                            }
                        },
                        error -> {
                            mActivity.dismissDialog();
                            ToastUtil.showToast(error.toString());
                        }
                );
    }
}
