/*
 * Sends an email verification code and checks it, then opens ResetAccountPasswordActivity. For
 * type 1, the code is requested with channel argument 2, and a successful check returns a token
 * string. That token is forwarded with the account and otpType "1" through intentForLegal. For
 * type 0, the other presenter is used and the reset screen is started without extras, so it runs
 * as type 0. Tapping the send button also starts a 60-second countdown on that button; onDestroy
 * cancels it and disposes both subscriptions.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.feature.account.legal.password.ForgetLegalPwdRetrievePresenter;
import com.midanor.zjzwfw.feature.account.personal.password.ForgetPwdRetrievePresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

/** 安全验证
 无法确认本人身份 的  不具备刷脸认证情况下 选择 邮箱验证
 */

public class SafetyCheckWithoutIdButMailActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvSendTitle;
    private TextView tvNext;
    private EditText etGetVerification;
    private TextView btnGetVerification;
    private TextView tvYourMailboxOrPhone;
    /**
     * Supplied by intentForLegal and shown in tvYourMailboxOrPhone; null for type 0.
     */
    private String mEmail;
    private String mAccount;
    private ForgetPwdRetrievePresenter mForgetPwdRetrievePresenter;
    private ForgetLegalPwdRetrievePresenter mForgetLegalPwdRetrievePresenter;
    /**
     * Send and check each have their own disposable, so a pending send does not prevent disposing
     * a pending check.
     */
    private Disposable mSendDisposable;
    private Disposable mCheckDisposable;
    /**
     * Kept in a field so onDestroy can cancel it; each send tap creates a new timer and overwrites
     * this reference.
     */
    private CountDownTimerUtils mCountDownTimer;
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_safety_check_without_id_by_mail;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSendTitle = (TextView) findViewById(R.id.tv_send_title);
        tvNext = (TextView) findViewById(R.id.tv_next);
        etGetVerification = (EditText) findViewById(R.id.et_get_verification);
        btnGetVerification = (TextView) findViewById(R.id.btn_get_verification);
        tvYourMailboxOrPhone = (TextView) findViewById(R.id.tv_your_mailbox_or_phone);
    }

    @Override
    public void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
        if (1 == type) {
            mForgetLegalPwdRetrievePresenter = new ForgetLegalPwdRetrievePresenter();
            mAccount = getIntent().getStringExtra("account");
            mEmail = getIntent().getStringExtra("email");
        } else {
            mForgetPwdRetrievePresenter = new ForgetPwdRetrievePresenter();
        }

    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(this::onBackClick);
        tvNext.setOnClickListener(this::onNextClick);
        btnGetVerification.setOnClickListener(this::onSendCodeClick);
        etGetVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled and highlighted only while the code field holds at least one
                // character.
                tvNext.setEnabled(s.length() != 0);
                tvNext.setSelected(s.length() != 0);
            }
        });

    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.reset_pwd);
        if (1 == type) {
            tvYourMailboxOrPhone.setText(mEmail);
        }
    }

    private void onNextClick(View view) {
        // Empty input shows a prompt toast instead of calling the presenter.
        if (!etGetVerification.getText().toString().equals("")) {
            // The check runs only when ClickFilter.isFastClick(3000) returns false, which
            // throttles repeated taps.
            if (!ClickFilter.isFastClick(3000)) {
                checkCaptcha();
            }
        } else {
            // 请填写验证码
            Tools.showToast(getString(R.string.write_vcode));

        }
    }

    private void onSendCodeClick(View view) {
        sendCaptcha();
        // The timer runs for 60 * 1000 = 60000 ms in 1000 ms ticks on the send button; it starts
        // right after the send is subscribed, whether or not the send succeeds.
        mCountDownTimer = new CountDownTimerUtils(btnGetVerification, 60 * 1000, 1000);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!Tools.isEmpty(mSendDisposable)) {
            mSendDisposable.dispose();
        }
        if (!Tools.isEmpty(mCheckDisposable)) {
            mCheckDisposable.dispose();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void sendCaptcha() {
        if (1 == type) {
            // Channel argument 2 on this screen; the phone screen passes 1 to the same presenter
            // method.
            mSendDisposable = mForgetLegalPwdRetrievePresenter.sendVerificationCode(2)
                    .subscribe(SafetyCheckWithoutIdButMailActivity::onSendCaptchaSuccessAlt, SafetyCheckWithoutIdButMailActivity::onSendCaptchaErrorAlt);

        } else {
            mSendDisposable = mForgetPwdRetrievePresenter.sendVerificationCode()
                    .subscribe(SafetyCheckWithoutIdButMailActivity::onSendCaptchaSuccess, this::onSendCaptchaError);
        }
    }

    private static void onSendCaptchaSuccess() throws Exception {
        Tools.showToast("验证码发送成功");
    }

    /**
     * An instance method because resolveBadToken needs this activity as context; it runs only for
     * BadTokenException, after the message toast.
     */
    private void onSendCaptchaError(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
        if (throwable instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(this, (BadTokenException) throwable);
        }
    }

    /**
     * The type 1 send callbacks only toast and do no token handling.
     */
    private static void onSendCaptchaSuccessAlt() throws Exception {
        Tools.showToast("验证码发送成功");
    }

    private static void onSendCaptchaErrorAlt(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    private void checkCaptcha() {
        if (1 == type) {
            // The type 1 check emits a String, which onCheckCaptchaToken forwards as the reset
            // token.
            mCheckDisposable = mForgetLegalPwdRetrievePresenter.checkVerificationCode(etGetVerification.getText().toString())
                    .subscribe(this::onCheckCaptchaToken, SafetyCheckWithoutIdButMailActivity::onCheckCaptchaTokenError);

        } else {
            mCheckDisposable = mForgetPwdRetrievePresenter.checkVerificationCode(etGetVerification.getText().toString())
                    .subscribe(this::onCheckCaptchaSuccess, SafetyCheckWithoutIdButMailActivity::onCheckCaptchaError);
        }
    }

    private void onCheckCaptchaSuccess() throws Exception {
        // No extras are passed, so the reset screen reads type 0 and creates the matching
        // presenter.
        turnToActivity(ResetAccountPasswordActivity.class);
    }

    private static void onCheckCaptchaError(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    private void onCheckCaptchaToken(String item) throws Exception {
        // Forwards the returned token and the account with otpType "1" to the reset screen.
        startActivity(ResetAccountPasswordActivity.intentForLegal(this, item, mAccount, "1"));
    }

    private static void onCheckCaptchaTokenError(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }


    /**
     * Type 0 launch without extras; getIntentData then creates ForgetPwdRetrievePresenter.
     */
    public static Intent intentFor(Context context) {
        return new Intent(context, SafetyCheckWithoutIdButMailActivity.class);
    }

    /**
     * Type 1 launch; the email is displayed only, while the account is forwarded to the reset
     * screen.
     */
    public static Intent intentForLegal(Context context, String account, String email) {
        Intent intent = new Intent(context, SafetyCheckWithoutIdButMailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("account", account);
        intent.putExtra("email", email);
        return intent;
    }
}
