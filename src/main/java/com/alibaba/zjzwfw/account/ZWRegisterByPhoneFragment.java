/*
 * Collects a phone number and SMS code for registration. It sends the code through
 * PersonalRegisterPresenter and validates it, then opens SetPasswordActivity. Text watchers keep
 * the captcha, clear and next controls in step with the fields. One Disposable holds whichever
 * request is running, and it is cancelled when a new one starts or the fragment is destroyed.
 */
package com.alibaba.zjzwfw.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.api.PhoneRegisteredException;
import com.ali.zw.biz.account.personal.register.PersonalRegisterPresenter;
import com.ali.zw.biz.account.personal.register.RegisterFailedActivity;
import com.ali.zw.biz.account.personal.register.SetPasswordActivity;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.common.activity.UserAgreementActivity;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.Nullable;

public class ZWRegisterByPhoneFragment extends BaseFragment {
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.btn_captcha)
    CaptchaButton btnCaptcha;
    @BindView(R.id.et_input_verification)
    EditText etInputVerification;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_next)
    TextView tvNext;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_register_zgzwfw)
    CheckBox cbRegisterZgzwfw;
    @BindView(com.alibaba.gov.log.R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Shared by the send and validate requests, so starting either one cancels the other if it is
     * still running.
     */
    Disposable mDisposable;
    PersonalRegisterPresenter mPresenter = null;
    /**
     * Set only when the host activity implements RegisterWaySwitch; otherwise it stays null.
     */
    RegisterWaySwitch sCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegisterWaySwitch) {
            sCallback = (RegisterWaySwitch) context;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_user_register_by_phone;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initView() {
        // The presenter is created here, so the click handlers rely on initView having run before
        // any click.
        mPresenter = new PersonalRegisterPresenter(activity.getApplicationContext());
    }

    @Override
    public void addListeners() {
        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The captcha button is enabled whenever the phone field has text. The mobile
                // format is checked only when the button is tapped.
                boolean hasContent = !TextUtils.isEmpty(s);
                btnCaptcha.setEnabled(hasContent);
                ivClear.setVisibility(hasContent ? View.VISIBLE : View.INVISIBLE);
                refreshNextBtnStatus();
            }
        });

        etInputVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                refreshNextBtnStatus();
            }
        });
        // Hides the clear icon when focus leaves the phone field, even if it still has text.
        etInputPhone.setOnFocusChangeListener((v, hasFocus) -> {
            ivClear.setVisibility(hasFocus && !TextUtils.isEmpty(etInputPhone.getText()) ? View.VISIBLE : View.INVISIBLE);
        });
    }

    @OnClick(R.id.btn_next)
    void tvNext() {
        // A malformed number stops here with a toast, before the fast-click filter is consulted.
        if (!Tools.isMobile(etInputPhone.getText().toString())) {
            Tools.showToast(getString(R.string.write_phone_number));
            return;
        }


        // When isFastClick(3000) returns true the tap does nothing, so no second validation is
        // sent.
        if (!ClickFilter.isFastClick(3000)) {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            mDisposable = mPresenter.validateCaptcha(etInputPhone.getText().toString(), etInputVerification.getText().toString())
                    .doOnComplete(() -> startActivity(SetPasswordActivity.intentFor(getContext(), etInputPhone.getText().toString(), etInputVerification.getText().toString(), cbRegisterZgzwfw.isChecked())))
                    .subscribe(() -> {
                        }, t -> Tools.showToast(ExceptionResolver.msgFor(t))
                    );
        }
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.btn_captcha)
    void btnCaptcha() {
        String phone = String.valueOf(etInputPhone.getText());

        if (!Tools.isMobile(phone)) {
            Tools.showToast(R.string.write_phone_number);
        } else {
            // The button is started before the request is sent, and doOnError stops it before the
            // error consumer runs.
            btnCaptcha.start();
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // This subscription is kept in mDisposable, so onDestroy can cancel it.
            mDisposable = mPresenter.sendCaptcha(phone)
                    .doOnError(throwable -> {
                        btnCaptcha.stop();
                    })
                    .subscribe(
                            () -> Tools.showToast(R.string.send_vcode_success),
                            t -> {
                                // A number that is already registered opens RegisterFailedActivity
                                // with that number; every other error only shows a toast.
                                if (t instanceof PhoneRegisteredException) {
                                    startActivity(RegisterFailedActivity.intentFor(getContext(), phone));
                                } else {
                                    Tools.showToast(ExceptionResolver.msgFor(t));
                                }
                            }
                    );

            // Runs right away, without waiting for the send request to finish.
            etInputVerification.requestFocus();
        }
    }

    @OnClick(R.id.tv_agreement)
    void tvAgreement() {
        startActivity(new Intent(getContext(), UserAgreementActivity.class));
    }

    @OnClick(com.alibaba.gov.log.R.id.rl_back)
    void rlBack() {
        if (activity!=null) {
            activity.onBackPressed();
        }
    }

    @OnClick(R.id.iv_clear)
    void ivClear() {
        etInputPhone.setText("");
        ivClear.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_switch)
    void tvSwitch() {
        sCallback.onSwitchRegisterWay(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so no completion callback starts an activity after
        // the fragment is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Guarded because the bound view may be null at this point.
        if (btnCaptcha != null) {
            btnCaptcha.stop();
        }
    }

    /**
     * Enabled only when both fields are non-empty. For example, a filled phone field with an empty
     * code leaves Next disabled; the phone format is checked later, in tvNext.
     */
    void refreshNextBtnStatus() {
        tvNext.setEnabled(!TextUtils.isEmpty(etInputPhone.getText()) && !TextUtils.isEmpty(etInputVerification.getText()));
    }

    public static ZWRegisterByPhoneFragment newInstance() {
        return new ZWRegisterByPhoneFragment();
    }
}
