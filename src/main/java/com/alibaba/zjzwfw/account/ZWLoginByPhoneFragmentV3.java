/*
 * Fragment for SMS-code login or registration with the phone number passed in the host activity's
 * intent. initView reads the mode and number, shows the matching controls, and sends a code at
 * once through the captcha handler. Entering a code enables Next, which verifies it with
 * PersonalRegisterPresenter and then fetches user info. On success it either opens a success
 * screen or finishes the activity with RESULT_OK. The send-code and verify requests share one
 * Disposable, so starting either one cancels the other's pending subscription. The tv_switch click
 * asks the host, through RegisterWaySwitch, to change the registration method.
 */
package com.alibaba.zjzwfw.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.api.PhoneRegisteredException;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.model.auth.LoginByAliResultBean;
import com.ali.zw.biz.account.personal.login.LoginSuccessActivity;
import com.ali.zw.biz.account.personal.register.PersonalRegisterPresenter;
import com.ali.zw.biz.account.personal.register.RegisterFailedActivity;
import com.ali.zw.biz.account.personal.register.RegisterSuccessActivity;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.common.activity.UserAgreementActivity;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 手机号登录
 */
public class ZWLoginByPhoneFragmentV3 extends BaseFragment {
    /**
     * isRegister and mPhone are read once from the host intent in initView and used by every later
     * request.
     */
    private boolean isRegister;
    private String mPhone;
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.btn_next)
    TextView tvNext;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.et_input_phone)
    TextView etInputPhone;
    @BindView(R.id.et_input_verification)
    EditText etInputVerification;
    @BindView(R.id.btn_captcha)
    CaptchaButton btnCaptcha;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.cb_register_zgzwfw)
    CheckBox cbRegisterZgzwfw;
    @BindView(R.id.linearLayout1)
    View linearLayout1;

    /**
     * Holds whichever request was started last, either send-code or verify; each start disposes
     * the previous one, and onDestroy disposes the last.
     */
    Disposable mDisposable;
    /**
     * Set only when the host context implements RegisterWaySwitch.
     */
    RegisterWaySwitch sCallback;

    public static ZWLoginByPhoneFragmentV3 newInstance() {
        return new ZWLoginByPhoneFragmentV3();
    }

    @Override
    public void findViews() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_user_register_by_phone_v3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegisterWaySwitch) {
            sCallback = (RegisterWaySwitch) context;
        }
    }

    /**
     * Created in initView with the application context, so it must not be used before initView
     * runs.
     */
    PersonalRegisterPresenter mPresenter = null;

    @Override
    public void initView() {
        mPresenter = new PersonalRegisterPresenter(activity.getApplicationContext());
        isRegister = activity.getIntent().getBooleanExtra("isRegister", false);
        mPhone = activity.getIntent().getStringExtra("phoneNumber");
        if (isRegister) {
            tvSwitch.setVisibility(View.VISIBLE);
            cbRegisterZgzwfw.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);
            etInputPhone.setText(mPhone);
            Map<String, String> map = new HashMap<>();
            map.put("action", "init");
            // Registration and login report the init action under different event names.
            ZWMonitorUtils.traceClickEvent(this, "mobile_auth_code_register_v3_event", map);
        } else {
            tvSwitch.setVisibility(View.GONE);
            cbRegisterZgzwfw.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("action", "init");
            ZWMonitorUtils.traceClickEvent(this, "mobile_auth_code_login_v3_event", map);
        }
        SpannableString spanString = new SpannableString("我们已向 " + mPhone + " 发送验证码短信，请查看短信并输入验证码");
        RelativeSizeSpan span = new RelativeSizeSpan(1.5f);
        // "我们已向 " is 5 characters long, so with an 11-digit number the span [5,17) enlarges the
        // number and the space after it by 1.5 times. A number of another length shifts which
        // characters are enlarged.
        spanString.setSpan(span, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces any text set above with the full styled message.
        etInputPhone.setText(spanString);
        // Calling the click handler directly sends the first code as soon as the view is
        // initialized.
        btnCaptcha();
    }

    @Override
    public void addListeners() {
        etInputVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // Next is re-evaluated after every edit to the code field.
                refreshNextBtnStatus();
            }
        });
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_next)
    void tvNext() {
        // A tap that ClickFilter reports as fast, using the 3000 argument, is dropped before any
        // request starts.
        if (ClickFilter.isFastClick(3000)) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // A successful verification passes its result to getUserInfo; any error is shown as a
        // toast through ExceptionResolver.
        mDisposable = mPresenter.authByCode(mPhone, etInputVerification.getText().toString())
                .subscribe(this::getUserInfo, e -> Tools.showToast(ExceptionResolver.msgFor(e)));
    }

    @SuppressLint("CheckResult")
    private void getUserInfo(LoginByAliResultBean loginByAliResultBean) {
        // Fetches the profile by the uuid returned from verification; this subscription is not
        // stored in mDisposable.
        mPresenter.getUserInfo(loginByAliResultBean.getUuid(), true)
                .subscribe(userInfo -> {
                    // 登录成功存储用户信息
                    mPresenter.updateDataAfterLoginSuccess(userInfo);
                    // After the user data is saved, the psid is refreshed and the phone number is
                    // stored as the last successful login account.
                    AccountPsidHelper.getInstance().refreshPsid();
                    SharedPreferencesUtil.putString("last_login_success_account", mPhone);
                    // Only auth level "1" opens a success screen, chosen by mode; any other level
                    // returns RESULT_OK to the caller and closes the activity.
                    if ("1".equals(AccountHelper.accountAuthLevel)) {
                        if (isRegister) {
                            startActivity(RegisterSuccessActivity.intentFor(activity, null));
                        } else {
                            startActivity(LoginSuccessActivity.intentFor(activity, null));
                        }
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "success");
                    ZWMonitorUtils.traceClickEvent(this, "mobile_auth_code_login_v3_event", map);
                }, e -> Tools.showToast(ExceptionResolver.msgFor(e)));
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_captcha)
    void btnCaptcha() {
        // The button is started before the request, and doOnError stops it again if sending fails.
        btnCaptcha.start();
        if (mDisposable != null) mDisposable.dispose();
        if (isRegister) {   // 如果注册要判断电话是否已经注册过了
            mDisposable = mPresenter.sendCaptcha(mPhone)
                    .doOnError(e -> btnCaptcha.stop())
                    .subscribe(() -> Tools.showToast(R.string.send_vcode_success), e -> {
                        // 如果是注册且手机已经被注册了，显示跳转到注册失败界面
                        if (e instanceof PhoneRegisteredException) {
                            // getContext() is null once the fragment is detached, so the failure
                            // screen is skipped then.
                            if (getContext() != null) {
                                startActivity(RegisterFailedActivity.intentFor(getContext(), mPhone));
                            }
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(e));
                        }
                    });
        } else {// 登录发送验证码
            mDisposable = mPresenter.sendSmsCode(mPhone)
                    .doOnError(e -> btnCaptcha.stop())
                    .subscribe(() -> Tools.showToast(R.string.send_vcode_success), e -> Tools.showToast(ExceptionResolver.msgFor(e)));
        }
        // The cursor moves to the code field right away, while the request is still in flight.
        etInputVerification.requestFocus();

    }

    @OnClick(R.id.tv_agreement)
    void tvAgreement() {
        startActivity(new Intent(getContext(), UserAgreementActivity.class));
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    void rlBack() {
        // activity may be null once detached, so the back click then does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @OnClick(R.id.tv_switch)
    void tvSwitch() {
        // Passes false to the host; sCallback is null if the host does not implement
        // RegisterWaySwitch.
        sCallback.onSwitchRegisterWay(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // btnCaptcha is nulled by the binding's unbind(), hence the check before stopping it.
        if (btnCaptcha != null) {
            btnCaptcha.stop();
        }
    }

    void refreshNextBtnStatus() {
        // Next is enabled only when the intent supplied a number and the code field holds at least
        // one character; the code's length and format are not checked.
        tvNext.setEnabled(!TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(etInputVerification.getText()));
    }

}
