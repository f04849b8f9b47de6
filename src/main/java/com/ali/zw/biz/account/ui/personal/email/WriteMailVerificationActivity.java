/*
 * Takes the emailed verification code and binds the address to the account. The address arrives
 * through intentFor and is shown on screen. On entry the CaptchaButton countdown starts, since
 * WriteMailAddressActivity has just sent a code. The resend button calls sendCaptcha again and the
 * Next button calls bindMail. Each request has its own Disposable, which is replaced on every
 * request and released, along with the countdown, in onDestroy. A successful bind opens
 * WriteMailBindSuccessActivity in bind mode with the shown address.
 */
package com.ali.zw.biz.account.ui.personal.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.util.Tools;
import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.router.R;

import io.reactivex.disposables.Disposable;

/**
 * 描述：输入邮箱验证码页面
 */
public class WriteMailVerificationActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private EditText etGetVerification;
    private TextView tvYourMailboxOrPhone;
    private TextView tvTitle;
    private TextView tvSendTitle;
    private TextView tvNext;
    private CaptchaButton captchaBtn;
    private BindEmailPresenter mBindEmailPresenter;
    /**
     * The address to verify, read from the "classname" extra. The same value is shown in
     * tvYourMailboxOrPhone, and that view's text is later checked and passed to the success page.
     */
    private String mMail;

    /**
     * mDisposable tracks the resend request and mBindDisposable the bind request, so either one
     * can be replaced without cancelling the other.
     */
    private Disposable mDisposable;
    private Disposable mBindDisposable;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_get_verification_code;
    }

    @Override
    public void findViews() {
        tvTitle = findViewByIdWithAutoCast(R.id.tv_title);
        rlBack = findViewByIdWithAutoCast(R.id.rl_back);
        tvNext = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_next);
        tvSendTitle = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_send_title);
        tvYourMailboxOrPhone = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_your_mailbox_or_phone);
        etGetVerification = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_get_verification);
        captchaBtn = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.captchaBtn);
    }

    public static Intent intentFor(Context context, String mail) {
        Intent intent = new Intent(context, WriteMailVerificationActivity.class);
        Bundle b = new Bundle();
        b.putString("classname", mail);
        intent.putExtras(b);
        // With FLAG_ACTIVITY_SINGLE_TOP, a launch while this screen is already on top reuses that
        // instance instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void getIntentData() {
        Bundle b = getIntent().getExtras();
        // Requires the extras set by intentFor; otherwise getExtras returns null and this line
        // throws.
        mMail = b.getString("classname");
    }

    @Override
    public void initViews() {
        tvTitle.setText("绑定邮箱");
        tvYourMailboxOrPhone.setText(mMail);
        tvSendTitle.setText("已发送校验码到您的邮箱");

        mBindEmailPresenter = new BindEmailPresenter();
        // The countdown starts only for a valid address; an invalid one shows a toast and leaves
        // the countdown idle.
        if (Tools.isValidEmail(tvYourMailboxOrPhone.getText().toString())) {
            captchaBtn.start();
        } else {
            Tools.showToast(WriteMailVerificationActivity.this, com.eldero.android.zhejiang.activity.R.string.write_mailbox);
        }
    }

    @Override
    public void addListeners() {
        etGetVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvNext.setEnabled(!etGetVerification.getText().toString().equals(""));
            }
        });

        captchaBtn.setOnClickListener(v -> {
            if (!Tools.isValidEmail(tvYourMailboxOrPhone.getText().toString())) {
                Tools.showToast(WriteMailVerificationActivity.this, com.eldero.android.zhejiang.activity.R.string.write_mailbox);
                return;
            }
            // The countdown starts before the request. doOnError stops it on a failed send, and it
            // runs before the error consumer below shows the toast.
            captchaBtn.start();
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            mDisposable = mBindEmailPresenter.sendCaptcha(mMail)
                    .doOnError(throwable -> {
                        captchaBtn.stop();
                    })
                    .subscribe(() -> {
                        Tools.showToast(WriteMailVerificationActivity.this, com.eldero.android.zhejiang.activity.R.string.send_vcode_success);
                    }, e -> {
                        Tools.showToast(WriteMailVerificationActivity.this, AccountExceptionResolver.msgFor(e));
                        if (e instanceof BadTokenException) {
                            AccountExceptionResolver.resolveBadToken(WriteMailVerificationActivity.this);
                        }
                    });
        });

        tvNext.setOnClickListener(v -> {
            // This empty check guards the tap itself, even though the watcher above already keeps
            // Next disabled for empty input.
            if(etGetVerification.getText().toString().isEmpty()) {
                Tools.showToast(WriteMailVerificationActivity.this, getString(com.eldero.android.zhejiang.activity.R.string.please_input_captcha));
                return;
            }
            // Taps the filter reports as too fast are dropped before any request is made; this is
            // separate from disposing the previous bind below.
            if (ClickFilter.isFastClick(3000)) {
                return;
            }
            if (mBindDisposable != null) {
                mBindDisposable.dispose();
            }
            // The entered code is sent together with mMail, the address the code was sent to.
            mBindDisposable = mBindEmailPresenter.bindMail(mMail, etGetVerification.getText().toString())
                    .subscribe(accountPointTaskBean -> {
                        // A result value first shows the points toast built from its point and
                        // task name, then opens the success page. The completion callback below
                        // opens the same page without a toast.
                        Tools.showToastForPointTask(WriteMailVerificationActivity.this,
                                accountPointTaskBean.getPoint(),
                                accountPointTaskBean.getTaskName());
                        startActivity(WriteMailBindSuccessActivity.intentForBindEmail(WriteMailVerificationActivity.this, tvYourMailboxOrPhone.getText().toString()));
                    }, e -> {
                        Tools.showToast(WriteMailVerificationActivity.this, AccountExceptionResolver.msgFor(e));
                        if (e instanceof BadTokenException) {
                            AccountExceptionResolver.resolveBadToken(WriteMailVerificationActivity.this);
                        }
                    }, () -> {
                        startActivity(WriteMailBindSuccessActivity.intentForBindEmail(WriteMailVerificationActivity.this, tvYourMailboxOrPhone.getText().toString()));
                    });
        });

        rlBack.setOnClickListener(v -> {
            finish();
        });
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
        // The countdown is stopped along with the activity, after both requests have been
        // released.
        captchaBtn.stop();
    }
}
