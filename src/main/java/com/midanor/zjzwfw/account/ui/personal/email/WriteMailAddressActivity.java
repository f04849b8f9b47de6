/*
 * Collects an email address and asks BindEmailPresenter to send a verification code to it, then
 * opens WriteMailVerificationActivity with that same address once the send completes. The next
 * button is enabled only while the field has text, and the address format is checked only when
 * next is tapped. The single pending send is held in mDisposable: a new valid tap disposes the
 * earlier one, and onDestroy disposes the last one. On a failed send, a message from
 * AccountExceptionResolver is shown, and a BadTokenException is also passed to resolveBadToken.
 */
package com.midanor.zjzwfw.account.ui.personal.email;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.ui.personal.email.BindEmailPresenter;
import com.midanor.zjzwfw.account.R;
import com.midanor.zjzwfw.account.ui.BaseActivity;
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver;
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher;
import com.midanor.zjzwfw.account.ui.util.Tools;
import com.midanor.zjzwfw.core.BadTokenException;

import io.reactivex.disposables.Disposable;

public class WriteMailAddressActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView btnNext;
    private EditText etMailAddress;
    private ImageView ivClear;
    private BindEmailPresenter mBindEmailPresenter;
    /**
     * Latest send-code subscription, kept so that a stale request can be dropped before it
     * navigates or shows a toast.
     */
    private Disposable mDisposable;
    @Override
    public int initLayout() {
        return R.layout.activity_user_write_mailbox;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * No extras are added, which matches the empty getIntentData.
     */
    public static Intent intentFor(Context context) {
        return new Intent(context, WriteMailAddressActivity.class);
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        btnNext = findViewById(R.id.btn_next);
        etMailAddress = findViewById(R.id.et_mail_address);
        ivClear = findViewById(R.id.iv_clear);

    }

    @Override
    public void initViews() {
        tvTitle.setText("绑定邮箱");
        mBindEmailPresenter = new BindEmailPresenter();

    }

    @Override
    public void addListeners() {
        // Empty text disables next and hides the clear icon. Any other content, even a single
        // space, enables both, so format checking is left to the click handler.
        etMailAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (etMailAddress.getText().toString().equals("")) {
                    btnNext.setEnabled(false);
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    btnNext.setEnabled(true);
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // setText("") also triggers the watcher above, which hides the icon as well, so hiding it
        // here changes nothing.
        ivClear.setOnClickListener(v -> {
            etMailAddress.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });
        btnNext.setOnClickListener(v -> {
            // An address that fails Tools.isValidEmail only gets a toast, and no request is made.
            if (!Tools.isValidEmail(etMailAddress.getText().toString())) {
                Tools.showToast(this, R.string.write_real_mailbox);
            } else {
                // Disposing first means only the newest request can open the next screen or report
                // an error.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // The address is read once, so the verification screen gets exactly the string the
                // code was sent to, even if the field is edited while the request is pending.
                String email = etMailAddress.getText().toString();
                mDisposable = mBindEmailPresenter.sendCaptcha(email)
                        .subscribe(() -> startActivity(WriteMailVerificationActivity.intentFor(this,email)),
                                t -> {
                                    Tools.showToast(this, AccountExceptionResolver.msgFor(t));
                                    // A token error gets the generic toast first, then
                                    // resolveBadToken.
                                    if (t instanceof BadTokenException) {
                                        AccountExceptionResolver.resolveBadToken(this);
                                    }
                                });
            }
        });
        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when next was never tapped with a valid address.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
