/*
 * Lets the user replace the phone number or email bound to their account: a "classname" extra of
 * "reset_phone" selects phone mode, and any other value selects email mode.
 * AccountHelper.isLegal() decides whether the legal-entity or the personal presenters serve the
 * requests, and every action branches on both of these choices. The user types a new contact,
 * requests a code through captchaBtn, enters the code and taps Next to bind. Success opens
 * WriteMailBindSuccessActivity and finishes this screen. Each in-flight request keeps its
 * Disposable in one of two fields, so that a repeat request or onDestroy can cancel it.
 */
package com.midanor.zjzwfw.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zjzwfw.account.AccountManager;
import com.midanor.zjzwfw.account.R;
import com.midanor.zjzwfw.account.ui.legal.email.BindLegalEmailPresenter;
import com.ali.zw.biz.account.ui.legal.phone.EditLegalPhonePresenter;
import com.ali.zw.biz.account.ui.personal.email.BindEmailPresenter;
import com.midanor.zjzwfw.account.ui.personal.email.WriteMailBindSuccessActivity;
import com.midanor.zjzwfw.account.ui.personal.phone.EditPhonePresenter;
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver;
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher;
import com.midanor.zjzwfw.account.ui.util.Tools;
import com.midanor.zjzwfw.account.ui.widget.CaptchaButton;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.BadTokenException;

import io.reactivex.disposables.Disposable;

public class EditPhoneOrMailActivity extends BaseActivity {
    private ImageView ivClear;
    private TextView tvTitle, tvNext, tvGetTitle, tvPhoneOrMailbox;
    private RelativeLayout rlBack;
    private EditText etGetVerification, etInputPhoneOrMail;
    /**
     * Mode key read from the launching intent; the exact value "reset_phone" means phone mode, and
     * every other value means email mode.
     */
    private String classname;
    private CaptchaButton captchaBtn;
    private BindEmailPresenter mBindEmailPresenter;
    private EditPhonePresenter mEditPhonePresenter;
    private EditLegalPhonePresenter mEditLegalPhonePresenter;
    private BindLegalEmailPresenter mBindLegalEmailPresenter;
    /**
     * The pending captcha request; it is replaced on each send and disposed in onDestroy.
     */
    private Disposable mSendDisposable;
    /**
     * The pending bind request; it is disposed before each new bind and in onDestroy.
     */
    private Disposable mBindDisposable;
    /**
     * Chooses the presenter pair; it is fixed in initViews, and only the pair that matches this
     * flag is ever non-null.
     */
    private boolean mIsLegal = false;

    /**
     * Builds the launch intent, storing classNmae under the "classname" key that getIntentData
     * reads back. FLAG_ACTIVITY_SINGLE_TOP lets Android reuse an instance that is already on top
     * instead of stacking a second one.
     */
    public static Intent intentFor(Context context, String classNmae) {

        Intent intent = new Intent(context, EditPhoneOrMailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classNmae);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_phone_or_mail;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvGetTitle = (TextView) findViewById(R.id.tv_get_title);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        tvPhoneOrMailbox = (TextView) findViewById(R.id.tv_phone_or_mailbox);
        etInputPhoneOrMail = (EditText) findViewById(R.id.et_input_phone_or_mail);
        etGetVerification = (EditText) findViewById(R.id.et_get_verification);
        captchaBtn = (CaptchaButton) findViewById(R.id.captchaBtn);

    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        classname = bundle.getString("classname");
    }

    @Override
    public void initViews() {
        // The legal flag is read once here, so both the phone shown and the presenters created
        // follow the account type at screen creation.
        mIsLegal = AccountHelper.isLegal();
        etInputPhoneOrMail.setFocusable(true);
        AccountManager accountManager = AccountManager.getInstance(this.getApplicationContext());
        if (classname.equals("reset_phone")) {
            tvTitle.setText("修改手机号码");
            tvGetTitle.setText("当前手机号码：");
            // For a legal account the current number shown is the agent's phone; otherwise it is
            // the personal phone.
            final String lastPhone = mIsLegal ? accountManager.getLegalAgentPhone() : accountManager.getPersonalPhone();
            tvPhoneOrMailbox.setText(lastPhone);
            etInputPhoneOrMail.setHint("请输入11位手机号码");
        } else {
            tvTitle.setText("修改邮箱");
            tvPhoneOrMailbox.setText(accountManager.getEmail());
        }
        // Only one presenter pair is created; the other pair stays null, which is why every send
        // and bind method branches on mIsLegal in the same way.
        if (mIsLegal) {
            mEditLegalPhonePresenter = new EditLegalPhonePresenter();
            mBindLegalEmailPresenter = new BindLegalEmailPresenter();
        } else {
            mEditPhonePresenter = new EditPhonePresenter();
            mBindEmailPresenter = new BindEmailPresenter();
        }


    }

    @Override
    public void addListeners() {
        // The input is validated before anything else. The countdown starts before the request is
        // made, and the send methods' doOnError stops it again if the request fails, so the user
        // can retry.
        captchaBtn.setOnClickListener(v -> {
            if (classname.equals("reset_phone")){
                // 手机号码
                if (Tools.isValidPhone(etInputPhoneOrMail.getText().toString())) {
                    captchaBtn.start();
                    sendSmsCaptcha();
                    etGetVerification.requestFocus();
                } else {
                    Tools.showToast(EditPhoneOrMailActivity.this, R.string.write_real_phone_number);
                }
            }else {
                // 邮箱
                if (Tools.isValidEmail(etInputPhoneOrMail.getText().toString())){
                    captchaBtn.start();
                    sendEmailCaptcha();
                    etGetVerification.requestFocus();
                }else {
                    Tools.showToast(EditPhoneOrMailActivity.this, R.string.write_real_mailbox);
                }

            }

        });

        // Keeps the captcha button usable only while the contact field has text, and shows the
        // clear icon under the same condition.
        etInputPhoneOrMail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = TextUtils.isEmpty(etInputPhoneOrMail.getText());
                captchaBtn.setEnabled(!empty);
                ivClear.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // The clear icon shows only while the field is focused and non-empty; losing focus always
        // hides it.
        etInputPhoneOrMail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etInputPhoneOrMail.getText().toString().equals("")) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
        // Next is enabled only when the contact passes the mode's validator and a code has been
        // typed. This watcher runs only on edits to the code field, so the state reflects the
        // contact text as of the last code edit.
        etGetVerification.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (classname.equals("reset_phone")) {
                    if (Tools.isValidPhone(etInputPhoneOrMail.getText().toString()) && !etGetVerification.getText().toString().equals("")) {
                        tvNext.setEnabled(true);
                    } else {
                        tvNext.setEnabled(false);
                    }
                } else {
                    if (Tools.isValidEmail(etInputPhoneOrMail.getText().toString()) && !etGetVerification.getText().toString().equals("")) {
                        tvNext.setEnabled(true);
                    } else {
                        tvNext.setEnabled(false);
                    }
                }
            }

        });
        ivClear.setOnClickListener(v -> {
            // Setting empty text also fires the contact watcher, which disables the captcha
            // button.
            etInputPhoneOrMail.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });
        tvNext.setOnClickListener(v -> {
            // The tap is dropped when ClickFilter.isFastClick(3000L) reports true, so repeated
            // taps don't send several binds.
            if (ClickFilter.isFastClick(3000L)) {
                return;
            }
            if (classname.equals("reset_phone")) {
                bindPhone();
            } else {
                bindEmail();
            }
        });
        rlBack.setOnClickListener(v -> finish());
    }

    /**
     * Binds the typed email using the typed code, after cancelling any earlier bind. Both branches
     * end in modifySuccessful(false) on success, and on failure they show the resolved message
     * and, for BadTokenException, hand off to AccountExceptionResolver.
     */
    private void bindEmail() {
        if(mBindDisposable!=null){
            mBindDisposable.dispose();
        }
        if(mIsLegal){
            // The legal call only signals completion, so no points toast is shown on this path.
            mBindDisposable = mBindLegalEmailPresenter.bindNewEmail(etInputPhoneOrMail.getText().toString(),
                    etGetVerification.getText().toString())
                    .subscribe(()->{
                        modifySuccessful(false);
                    },t->{
                        Tools.showToast(this,AccountExceptionResolver.msgFor(t));
                        if(t instanceof BadTokenException){
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    });
        }else {
            // Three callbacks handle this call. An emitted item shows the points toast and then
            // navigates, an error is reported, and completion without an item navigates without
            // the toast.
            mBindDisposable = mBindEmailPresenter.bindMail(etInputPhoneOrMail.getText().toString(),
                    etGetVerification.getText().toString())
                    .subscribe(item -> {
                        showToast(item.getPoint(),item.getTaskName());
                        modifySuccessful(false);
                    }, t -> {
                        Tools.showToast(this,AccountExceptionResolver.msgFor(t));
                        if(t instanceof BadTokenException){
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    }, () -> modifySuccessful(false));
        }

    }

    /**
     * Phone counterpart of bindEmail, ending in modifySuccessful(true).
     */
    private void bindPhone() {
        if(mBindDisposable!=null){
            mBindDisposable.dispose();
        }
        if(mIsLegal){
            // On the legal path an error only shows the resolved message; no BadTokenException
            // handling is attached here.
            mBindDisposable = mEditLegalPhonePresenter.bindNewPhone(etInputPhoneOrMail.getText().toString(),
                    etGetVerification.getText().toString())
                    .subscribe(()->{
                        modifySuccessful(true);
                    },t->Tools.showToast(this,AccountExceptionResolver.msgFor(t)));
        }else {
            mBindDisposable = mEditPhonePresenter.bind(etInputPhoneOrMail.getText().toString(),
                    etGetVerification.getText().toString())
                    .subscribe(item -> {
                        showToast(item.getPoint(),item.getTaskName());
                        modifySuccessful(true);
                    }, t -> {
                        Tools.showToast(this,AccountExceptionResolver.msgFor(t));
                        if(t instanceof BadTokenException){
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    }, () -> modifySuccessful(true));
        }

    }

    /**
     * Requests an email code for the typed address, after cancelling any earlier send. doOnError
     * stops the countdown before the error subscriber shows its message.
     */
    private void sendEmailCaptcha() {
        if (mSendDisposable != null) {
            mSendDisposable.dispose();
        }
        if(mIsLegal){
            mSendDisposable = mBindLegalEmailPresenter.sendEmailCaptcha(etInputPhoneOrMail.getText().toString())
                    .doOnError(throwable->{
                        captchaBtn.stop();
                    })
                    .subscribe(()->{
                        Tools.showToast(this,"验证码发送成功");
                    },t->Tools.showToast(this,AccountExceptionResolver.msgFor(t)));
        }else {
            mSendDisposable = mBindEmailPresenter.sendCaptcha(etInputPhoneOrMail.getText().toString())
                    .doOnError(throwable -> {
                        captchaBtn.stop();
                    })
                    .subscribe(() -> Tools.showToast(this,R.string.send_vcode_success), t -> {
                        Tools.showToast(this,AccountExceptionResolver.msgFor(t));
                        if(t instanceof BadTokenException){
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    });
        }

    }

    /**
     * SMS counterpart of sendEmailCaptcha, with the same cancel-then-send order and the same
     * countdown stop on error.
     */
    private void sendSmsCaptcha() {
        if (mSendDisposable != null) {
            mSendDisposable.dispose();
        }
        if(mIsLegal){
            mSendDisposable = mEditLegalPhonePresenter.sendSmsCaptcha(etInputPhoneOrMail.getText().toString())
                    .doOnError(throwable->{
                        captchaBtn.stop();
                    })
                    .subscribe(()->Tools.showToast(this,"验证码发送成功"),t->Tools.showToast(this,AccountExceptionResolver.msgFor(t)));
        }else {
            mSendDisposable = mEditPhonePresenter.sendSmsCaptcha(
                    etInputPhoneOrMail.getText().toString())
                    .doOnError(throwable -> {
                        captchaBtn.stop();
                    })
                    .subscribe(() -> Tools.showToast(this,R.string.send_vcode_success), t -> {
                        Tools.showToast(this,AccountExceptionResolver.msgFor(t));
                        if(t instanceof BadTokenException){
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    });
        }

    }

    /**
     * Shows a centered custom toast with the points awarded. An empty title hides both the icon
     * and the title view, but the "积分+" line always shows, for example "积分+5" when point is 5.
     */
    private void showToast(int point,String title) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated with no parent, because the toast owns the view rather than any
        // view in this activity.
        View layout = layoutInflater.inflate(R.layout.custom_toast, null);

        ImageView iv = (ImageView) layout.findViewById(R.id.iv_mission_success);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitleToast);
        if (TextUtils.isEmpty(title)) {
            iv.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        TextView textView = (TextView) layout.findViewById(R.id.tvTextToast);
        textView.setText("积分+"+point);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Reads the contact text at the moment of success and passes it to the result screen. finish()
     * then removes this screen, so going back does not return to the form.
     */
    private void modifySuccessful(boolean phone) {
        if (phone) {//绑定新的手机
            startActivity(WriteMailBindSuccessActivity.intentForResetPhone(EditPhoneOrMailActivity.this,etInputPhoneOrMail.getText().toString()));
        } else {//绑定新的邮箱
            startActivity(WriteMailBindSuccessActivity.intentForResetEmail(EditPhoneOrMailActivity.this,etInputPhoneOrMail.getText().toString()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSendDisposable!=null){
            mSendDisposable.dispose();
        }
        if(mBindDisposable!=null){
            mBindDisposable.dispose();
        }
        captchaBtn.stop();
    }
}
