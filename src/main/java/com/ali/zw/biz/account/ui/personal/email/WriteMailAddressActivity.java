/*
 * Collects the email address to bind and requests a verification code for it. The text watcher
 * keeps the Next button enabled and the clear icon visible only while the field holds text.
 * Tapping Next checks the format, asks BindEmailPresenter.sendCaptcha to send a code, and on
 * success opens WriteMailVerificationActivity with that address. A single request subscription
 * lives in mDisposable; it is replaced on each accepted tap and released in onDestroy.
 */
package com.ali.zw.biz.account.ui.personal.email;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.util.Tools;
import com.ali.zw.router.R;

import io.reactivex.disposables.Disposable;

/**
 * 描述：填写邮箱地址页面
 */
public class WriteMailAddressActivity extends BaseActivity {

    /**
     * Created in initViews, so the Next listener relies on that hook having run before the first
     * tap.
     */
    private BindEmailPresenter mBindEmailPresenter;

    /**
     * Holds the latest sendCaptcha subscription; it stays null until the first tap that passes the
     * format check.
     */
    private Disposable mDisposable;
    private TextView btnNext;
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ImageView ivClear;
    private EditText etMailAddress;

    public static Intent intentFor(Context context) {
        return new Intent(context, WriteMailAddressActivity.class);
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_write_mailbox;
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        btnNext = findViewById(com.eldero.android.zhejiang.activity.R.id.btn_next);
        etMailAddress = findViewById(com.eldero.android.zhejiang.activity.R.id.et_mail_address);
        ivClear = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear);
    }

    @Override
    public void initViews() {
        tvTitle.setText("绑定邮箱");
        mBindEmailPresenter = new BindEmailPresenter();
    }

    @Override
    public void addListeners() {
        etMailAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" enables Next and shows the clear icon. Deleting back to
                // empty disables Next and hides the icon with INVISIBLE, which keeps its space in
                // the layout.
                if(!etMailAddress.getText().toString().equals("")) {
                    btnNext.setEnabled(true);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setEnabled(false);
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivClear.setOnClickListener(v -> {
            // Clearing the text also fires the watcher above, which disables Next.
            etMailAddress.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });

        btnNext.setOnClickListener(v -> {
            // The format check runs before any request, so an invalid address only shows a toast
            // and leaves the previous subscription untouched.
            if (!Tools.isValidEmail(etMailAddress.getText().toString())) {
                Tools.showToast(WriteMailAddressActivity.this, com.eldero.android.zhejiang.activity.R.string.write_real_mailbox);
                return;
            }
            // Disposing the earlier request first stops a late success from an older tap from
            // opening a second verification screen.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // The address is read once, so the next screen receives exactly the address the code
            // was sent to, even if the field is edited while the request runs.
            String mail = etMailAddress.getText().toString();
            mDisposable = mBindEmailPresenter.sendCaptcha(mail)
                    .subscribe(() -> {
                        startActivity(WriteMailVerificationActivity.intentFor(WriteMailAddressActivity.this, mail));
                    }, e -> {
                        Tools.showToast(WriteMailAddressActivity.this, AccountExceptionResolver.msgFor(e));
                        // For BadTokenException the toast is followed by the resolver's token
                        // handling.
                        if (e instanceof BadTokenException) {
                            AccountExceptionResolver.resolveBadToken(WriteMailAddressActivity.this);
                        }
                    });
        });

        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending request from calling back into the destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
