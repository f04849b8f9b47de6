/*
 * Second step of email binding. It receives the address, shows it and starts the captcha countdown
 * right away, because the previous screen opens this one only after a code has been sent. The user
 * can resend the code, and can submit the address with the typed code to
 * BindEmailPresenter.bindMail. Resend and bind use separate subscriptions (mDisposable and
 * mBindDisposable). Each is disposed before it is replaced, and onDestroy disposes both and stops
 * the countdown. A successful bind opens WriteMailBindSuccessActivity in "bind_mail" mode with the
 * address.
 */
package com.midanor.zjzwfw.account.ui.personal.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.utils.ClickFilter;
import com.ali.zw.biz.account.ui.personal.email.BindEmailPresenter;
import com.midanor.zjzwfw.account.R;
import com.midanor.zjzwfw.account.ui.BaseActivity;
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver;
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher;
import com.midanor.zjzwfw.account.ui.util.Tools;
import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.midanor.zjzwfw.core.BadTokenException;

import io.reactivex.disposables.Disposable;

public class WriteMailVerificationActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvSendTitle;
    private TextView tvYourMailboxOrPhone;
    private EditText etGetVerification;
    private CaptchaButton captchaBtn;
    private BindEmailPresenter mBindEmailPresenter;
    /**
     * Address passed under the "classname" extra key. intentFor and getIntentData must keep using
     * the same key.
     */
    private String mMail;
    private Disposable mDisposable;
    /**
     * Kept separate from mDisposable so that a resend and a bind request can be pending at once
     * without cancelling each other.
     */
    private Disposable mBindDisposable;

    @Override
    public int initLayout() {
        return R.layout.activity_get_verification_code;
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        tvNext = findViewById(R.id.tv_next);
        tvSendTitle = findViewById(R.id.tv_send_title);
        tvYourMailboxOrPhone = findViewById(R.id.tv_your_mailbox_or_phone);
        etGetVerification = findViewById(R.id.et_get_verification);
        captchaBtn = findViewById(R.id.captchaBtn);
    }

    public static Intent intentFor(Context context, String email) {
        Intent intent = new Intent(context, WriteMailVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", email);
        intent.putExtras(bundle);
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task receives the
        // intent instead of a second instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void getIntentData() {
        // Throws if the activity is started without the extras bundle that intentFor adds.
        mMail = getIntent().getExtras().getString("classname");

    }

    @Override
    public void initViews() {
        tvTitle.setText("绑定邮箱");
        tvYourMailboxOrPhone.setText(mMail);
        tvSendTitle.setText("已发送校验码到您的邮箱");
        mBindEmailPresenter = new BindEmailPresenter();

        // The shown text was just set from mMail, so this checks the received address. If it is
        // invalid, only a toast appears and the countdown is not started.
        if (Tools.isValidEmail(tvYourMailboxOrPhone.getText().toString())) {
            captchaBtn.start();
        } else {
            Tools.showToast(this, R.string.write_mailbox);
        }

    }

    @Override
    public void addListeners() {
        etGetVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code enables next. Code length is not checked.
                tvNext.setEnabled(!etGetVerification.getText().toString().equals(""));
            }
        });
        captchaBtn.setOnClickListener(v -> {
            if (!Tools.isValidEmail(tvYourMailboxOrPhone.getText().toString())) {
                Tools.showToast(this, R.string.write_mailbox);
            } else {
                // The countdown starts before the request. The doOnError below stops it again, so
                // a failed send lets the user retry at once, while a successful send leaves it
                // running.
                captchaBtn.start();
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // doOnError runs before the subscriber's error callback, so the countdown has
                // stopped by the time the toast and token handling run.
                mDisposable = mBindEmailPresenter.sendCaptcha(mMail)
                        .doOnError(throwable -> captchaBtn.stop())
                        .subscribe(() -> Tools.showToast(this, R.string.send_vcode_success),
                                t -> {
                                    Tools.showToast(this, AccountExceptionResolver.msgFor(t));
                                    if (t instanceof BadTokenException) {
                                        AccountExceptionResolver.resolveBadToken(this);
                                    }
                                });
            }
        });
        tvNext.setOnClickListener(v -> {
            if (etGetVerification.getText().toString().isEmpty()) {
                Tools.showToast(this, getString(R.string.please_input_captcha));
            } else if (!ClickFilter.isFastClick(3000L)) {
                if (mBindDisposable != null) {
                    mBindDisposable.dispose();
                }
                // The value callback shows the points toast from getPoint and getTaskName and then
                // opens the success screen. The completion callback opens the same screen without
                // a toast, covering a result that ends without an item.
                mBindDisposable = mBindEmailPresenter.bindMail(mMail, etGetVerification.getText().toString())
                        .subscribe(item -> {
                                    Tools.showToastForPointTask(this, item.getPoint(), item.getTaskName());
                                    startActivity(WriteMailBindSuccessActivity.
                                            intentForBindEmail(this, tvYourMailboxOrPhone.getText().toString()));

                                },
                                t -> {
                                    // Failures show the resolver's message. A BadTokenException
                                    // also triggers resolveBadToken.
                                    Tools.showToast(this, AccountExceptionResolver.msgFor(t));
                                    if (t instanceof BadTokenException) {
                                        AccountExceptionResolver.resolveBadToken(this);
                                    }
                                },
                                () -> startActivity(WriteMailBindSuccessActivity.
                                        intentForBindEmail(this, tvYourMailboxOrPhone.getText().toString())));

            }
        });
        // Back only closes this screen. The address screen below it is left in place.
        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        // The countdown is stopped along with the disposals, so no ticks run for a destroyed
        // screen.
        captchaBtn.stop();
    }
}
