/*
 * Runs a screen where the user changes their account phone number or email by entering the new
 * value, requesting a verification code and then submitting both. The launch extra "classname"
 * picks the mode: "reset_phone" means phone, and any other value means email. initViews fills the
 * current value from AccountManager and builds either the legal-account presenters or the personal
 * ones, based on AccountHelper.isLegal(). The listeners then use those presenters to send a code
 * and to bind the new value. One send and one bind subscription are kept at a time, and both are
 * disposed in onDestroy. A successful bind opens WriteMailBindSuccessActivity and closes this
 * screen.
 */
package com.ali.zw.biz.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.model.AccountPointTaskBean;
import com.ali.zw.biz.account.ui.legal.email.BindLegalEmailPresenter;
import com.ali.zw.biz.account.ui.legal.phone.EditLegalPhonePresenter;
import com.ali.zw.biz.account.ui.personal.email.BindEmailPresenter;
import com.ali.zw.biz.account.ui.personal.email.WriteMailBindSuccessActivity;
import com.ali.zw.biz.account.ui.personal.phone.EditPhonePresenter;
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.util.Tools;
import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.router.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EditPhoneOrMailActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvGetTitle;
    private ImageView ivClear;
    private TextView tvPhoneOrMailbox;
    private EditText etInputPhoneOrMail;
    private EditText etGetVerification;
    private CaptchaButton captchaBtn;
    /**
     * Mode key read from the launch extras. Every branch compares it with "reset_phone", and any
     * other value takes the email path.
     */
    private String classname;
    /**
     * Only one presenter pair is created, chosen by mIsLegal in initViews, so the other pair stays
     * null. Every send and bind method branches on the same flag to pick the non-null pair.
     */
    private EditPhonePresenter mEditPhonePresenter;
    private BindEmailPresenter mBindEmailPresenter;
    private EditLegalPhonePresenter mEditLegalPhonePresenter;
    private BindLegalEmailPresenter mBindLegalEmailPresenter;
    /**
     * Holds the in-flight verification-code request so a new send, or onDestroy, can cancel it
     * first.
     */
    private Disposable mSendDisposable;
    /**
     * Holds the in-flight bind request, disposed the same way as mSendDisposable.
     */
    private Disposable mBindDisposable;
    private boolean mIsLegal = false;//判断是否是 法人

    /**
     * Builds the launch intent with the mode under the "classname" key, which getIntentData reads
     * back. FLAG_ACTIVITY_SINGLE_TOP makes a launch onto an existing top instance reuse it rather
     * than stack a second copy.
     */
    public static Intent intentFor(Context context, String classname) {
        Intent intent = new Intent(context, EditPhoneOrMailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void findViews() {
        this.tvTitle = (TextView) findViewByIdWithAutoCast(R.id.tv_title);
        this.rlBack = (RelativeLayout) findViewByIdWithAutoCast(R.id.rl_back);
        this.tvNext = (TextView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_next);
        this.tvGetTitle =  (TextView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_get_title);
        this.ivClear =  (ImageView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.iv_clear);
        this.tvPhoneOrMailbox =  (TextView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_phone_or_mailbox);
        this.etInputPhoneOrMail =  (EditText) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_input_phone_or_mail);
        this.etGetVerification =  (EditText) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_get_verification);
        this.captchaBtn =  (CaptchaButton) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.captchaBtn);

    }

    @Override
    public void getIntentData() {
        // The intent is expected to carry extras with "classname". initViews and every listener
        // call classname.equals, so that value must be non-null.
        Bundle bundle = getIntent().getExtras();
        this.classname = bundle.getString("classname");
    }

    @Override
    public void initViews() {
        String phone = "";
        // The flag is cached once here. Changing accounts while the screen is open will not switch
        // presenters.
        mIsLegal = AccountHelper.isLegal();
        this.etInputPhoneOrMail.setFocusable(true);
        AccountManager accountManager = AccountManager.getInstance(getApplicationContext());
        // In phone mode, the current number comes from the legal-agent field or the personal
        // field. In email mode, accountManager.getEmail() is shown for both kinds of account, and
        // the title and hint keep their layout defaults except for the title text.
        if (classname.equals("reset_phone")){
            tvTitle.setText("修改手机号码");
            tvGetTitle.setText("当前手机号码：");
            if (mIsLegal){
                phone = accountManager.getLegalAgentPhone();
            }else {
                phone = accountManager.getPersonalPhone();
            }
            tvPhoneOrMailbox.setText(phone);
            etInputPhoneOrMail.setHint("请输入11位手机号码");
        }else {
            tvTitle.setText("修改邮箱");
            tvPhoneOrMailbox.setText(accountManager.getEmail());
        }

        // The presenters are created here, so sendSmsCaptcha, sendEmailCaptcha, bindPhone and
        // bindEmail all depend on initViews having run before any listener fires.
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
        EditPhoneOrMailActivity activity = this;
        // Validates the input only when the button is pressed. The countdown starts before the
        // request is sent, and the request's doOnError stops it again so the user can retry. Focus
        // then moves to the code field.
        this.captchaBtn.setOnClickListener(view ->{
            if (activity.classname.equals("reset_phone")) {
                if (Tools.isValidPhone(activity.etInputPhoneOrMail.getText().toString())) {
                    activity.captchaBtn.start();
                    activity.sendSmsCaptcha();
                    activity.etGetVerification.requestFocus();
                } else {
                    Tools.showToast(activity, com.eldero.android.zhejiang.activity.R.string.write_real_phone_number);
                }
            } else if (Tools.isValidEmail(activity.etInputPhoneOrMail.getText().toString())) {
                activity.captchaBtn.start();
                activity.sendEmailCaptcha();
                activity.etGetVerification.requestFocus();
            } else {
                Tools.showToast(activity, com.eldero.android.zhejiang.activity.R.string.write_real_mailbox);
            }
        });
        etInputPhoneOrMail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The code button is enabled for any non-empty input, because validation happens
                // on click. Next uses the same rule as the code-field watcher below, so edits to
                // either field keep it in step. For example, a valid 11-digit number with an empty
                // code leaves Next disabled.
                boolean isEmpty = TextUtils.isEmpty(etInputPhoneOrMail.getText());
                captchaBtn.setEnabled(!isEmpty);
                ivClear.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                tvNext.setEnabled(!TextUtils.isEmpty(etGetVerification.getText()) && (classname.equals("reset_phone") ? Tools.isValidPhone(etInputPhoneOrMail.getText().toString()) : Tools.isValidEmail(etInputPhoneOrMail.getText().toString())));
            }
        });
        this.etInputPhoneOrMail.setOnFocusChangeListener((view, hasFocus) -> {
            // The clear icon shows only while the field has focus and holds text. A focus change
            // on empty text hides it.
            if(!hasFocus || (activity.etInputPhoneOrMail.getText().toString()).equals("")){
                activity.ivClear.setVisibility(View.INVISIBLE);
            }else{
                activity.ivClear.setVisibility(View.VISIBLE);
            }
        });
        // This re-evaluates Next when the code field changes. Next is enabled only for a
        // valid phone or email plus a non-empty code.
        this.etGetVerification.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (EditPhoneOrMailActivity.this.classname.equals("reset_phone")) {
                    if ((Tools.isValidPhone(EditPhoneOrMailActivity.this.etInputPhoneOrMail.getText().toString())) && (!EditPhoneOrMailActivity.this.etGetVerification.getText().toString().equals(""))) {
                        EditPhoneOrMailActivity.this.tvNext.setEnabled(true);
                        return;
                    }
                    EditPhoneOrMailActivity.this.tvNext.setEnabled(false);
                    return;
                }
                if ((Tools.isValidEmail(EditPhoneOrMailActivity.this.etInputPhoneOrMail.getText().toString())) && (!EditPhoneOrMailActivity.this.etGetVerification.getText().toString().equals(""))) {
                    EditPhoneOrMailActivity.this.tvNext.setEnabled(true);
                    return;
                }
                EditPhoneOrMailActivity.this.tvNext.setEnabled(false);
            }
        });
        ivClear.setOnClickListener(view -> {
            // Setting empty text fires the input watcher, which also disables the code button and
            // Next.
            activity.etInputPhoneOrMail.setText("");
            activity.ivClear.setVisibility(View.INVISIBLE);
        });
        tvNext.setOnClickListener(view -> {
            // Returns early when ClickFilter.isFastClick reports a click inside its 3000 ms
            // window. This keeps repeated taps from firing several bind requests.
            if (ClickFilter.isFastClick(3000L)) {
                return;
            }
            if (activity.classname.equals("reset_phone")) {
                activity.bindPhone();
            } else {
                activity.bindEmail();
            }
        });
        rlBack.setOnClickListener(view -> {
            activity.finish();
        });
    }

    private void bindEmail() {
        // Any earlier bind request is cancelled first, so at most one bind can reach
        // modifySuccessful.
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        if (mIsLegal){
            // The legal presenter's result is subscribed with a no-argument completion action and
            // an error consumer. On completion it goes straight to the success screen. On error it
            // shows the resolved message, and for BadTokenException it also hands off to
            // AccountExceptionResolver.resolveBadToken.
            mBindDisposable = mBindLegalEmailPresenter.bindNewEmail(etInputPhoneOrMail.getText().toString(),etGetVerification.getText().toString()).subscribe(() -> {
                modifySuccessful(false);
            }, throwable -> {
                Tools.showToast(EditPhoneOrMailActivity.this, AccountExceptionResolver.msgFor(throwable));
                if (throwable instanceof BadTokenException){
                    AccountExceptionResolver.resolveBadToken(EditPhoneOrMailActivity.this);
                }
            });
        }else {

            // The personal path subscribes with success, error and completion handlers. A success
            // value first shows the points toast and then goes to the success screen. A completion
            // without a value goes to the success screen with no toast.
            this.mBindDisposable = this.mBindEmailPresenter.bindMail(this.etInputPhoneOrMail.getText().toString(), this.etGetVerification.getText().toString()).subscribe(new Consumer<AccountPointTaskBean>() {
                @Override
                public void accept(AccountPointTaskBean accountPointTaskBean) {
                    showToast(accountPointTaskBean.getPoint(), accountPointTaskBean.getTaskName());
                    modifySuccessful(false);
                }
            }, throwable -> {
                Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                if (throwable instanceof BadTokenException){
                    AccountExceptionResolver.resolveBadToken(this);
                }
            }, () -> {
                modifySuccessful(false);
            });
        }
    }

    private void bindPhone() {
        // Cancels any earlier bind so only the latest submission can open the success screen.
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        if (mIsLegal){
            // On completion, goes to the phone success screen. Any error only shows the resolved
            // message through AccountExceptionResolver.msgFor.
            mBindDisposable = mEditLegalPhonePresenter.bindNewPhone(etInputPhoneOrMail.getText().toString(),etGetVerification.getText().toString()).subscribe(() -> {
                modifySuccessful(true);
            }, throwable -> {
                Tools.showToast(EditPhoneOrMailActivity.this, AccountExceptionResolver.msgFor(throwable));
            });
        }else {

            // Same success, error and completion pattern as the personal email bind. Here it ends
            // in the phone variant of modifySuccessful.
            this.mBindDisposable = this.mEditPhonePresenter.bind(this.etInputPhoneOrMail.getText().toString(), this.etGetVerification.getText().toString()).subscribe(new Consumer<AccountPointTaskBean>() {
                @Override
                public void accept(AccountPointTaskBean accountPointTaskBean) {
                    showToast(accountPointTaskBean.getPoint(), accountPointTaskBean.getTaskName());
                    modifySuccessful(true);
                }
            }, throwable -> {
                Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                if (throwable instanceof BadTokenException){
                    AccountExceptionResolver.resolveBadToken(this);
                }
            }, () -> {
                modifySuccessful(true);
            });
        }
    }

    private void sendEmailCaptcha() {
        // Disposing the previous send stops an older response from showing a toast or stopping the
        // countdown after a new request has started.
        if (this.mSendDisposable != null) {
            this.mSendDisposable.dispose();
        }
    if (mIsLegal){
        // doOnError runs before the subscriber's error handler, so the countdown is already
        // stopped when the message appears.
        mSendDisposable = mBindLegalEmailPresenter.sendEmailCaptcha(etInputPhoneOrMail.getText().toString())
        .doOnError(new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
                EditPhoneOrMailActivity.this.captchaBtn.stop();
            }
        })
        .subscribe(() -> {
            Tools.showToast(EditPhoneOrMailActivity.this, "验证码发送成功");
        }, throwable -> {
            Tools.showToast(EditPhoneOrMailActivity.this, AccountExceptionResolver.msgFor(throwable));
        });
    }else {
        this.mSendDisposable = this.mBindEmailPresenter.sendCaptcha(this.etInputPhoneOrMail.getText().toString())
        .doOnError(new Consumer<Throwable>() {
            public void accept(Throwable throwable) {
                EditPhoneOrMailActivity.this.captchaBtn.stop();
            }
        })
        .subscribe(() ->{
            // The personal path also sends BadTokenException to resolveBadToken after showing the
            // message.
            Tools.showToast(this, com.eldero.android.zhejiang.activity.R.string.send_vcode_success);
        }, throwable -> {
            Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
            if (throwable instanceof BadTokenException){
                AccountExceptionResolver.resolveBadToken(this);
            }
        });
    }
    }

    private void sendSmsCaptcha() {
        // Cancels any earlier code request before the new one is sent, for the same reason as in
        // sendEmailCaptcha.
        if (mSendDisposable != null) {
            mSendDisposable.dispose();
        }
        if (mIsLegal){
            // The legal SMS send stops the countdown on error and then shows the resolved message.
            mSendDisposable = mEditLegalPhonePresenter.sendSmsCaptcha(etInputPhoneOrMail.getText().toString())
            .doOnError(throwable -> {
                captchaBtn.stop();
            })
            .subscribe(() -> {
                Tools.showToast(EditPhoneOrMailActivity.this, "验证码发送成功");
            }, throwable -> {
                Tools.showToast(EditPhoneOrMailActivity.this, AccountExceptionResolver.msgFor(throwable));
            });
        }else {

            // The personal SMS send follows the same pattern and also resolves a bad token after
            // showing the message.
            this.mSendDisposable = this.mEditPhonePresenter.sendSmsCaptcha(this.etInputPhoneOrMail.getText().toString())
                    .doOnError(throwable -> {
                        captchaBtn.stop();
                    })
                    .subscribe(() -> {
                        Tools.showToast(this, com.eldero.android.zhejiang.activity.R.string.send_vcode_success);
                    }, throwable -> {
                        Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                        if (throwable instanceof BadTokenException){
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    });

        }

    }

    /**
     * Shows a centered toast with the earned points and the task name.
     *
     * @param point    points earned
     * @param taskName name of the completed task; title and icon are hidden when empty
     */
    private void showToast(int point, String taskName) {
        View toastView = getLayoutInflater().inflate(com.eldero.android.zhejiang.activity.R.layout.custom_toast, null);
        ImageView imageView = toastView.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_mission_success);
        TextView tvTitleToast = toastView.findViewById(com.eldero.android.zhejiang.activity.R.id.tvTitleToast);
        // Hiding only the icon and title keeps the points line. For example, point 5 with an empty
        // task name shows just "积分+5" in the center of the screen.
        if (TextUtils.isEmpty(taskName)) {
            imageView.setVisibility(View.GONE);
            tvTitleToast.setVisibility(View.GONE);
        }
        tvTitleToast.setText(taskName);
        TextView tvTextToast = toastView.findViewById(com.eldero.android.zhejiang.activity.R.id.tvTextToast);
        tvTextToast.setText("积分+" + point);
        // A Toast built with a custom view needs setView before show.
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * The target value is read from the input field at success time and passed to the matching
     * success screen. finish() removes this screen, so Back does not return to the form.
     */
    private void modifySuccessful(boolean isPhone) {
        if (isPhone) {//修改手机号
            startActivity(WriteMailBindSuccessActivity.intentForResetPhone(this, this.etInputPhoneOrMail.getText().toString()));
        } else {//修改邮箱
            startActivity(WriteMailBindSuccessActivity.intentForResetEmail(this, this.etInputPhoneOrMail.getText().toString()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing both subscriptions keeps late responses from touching views or starting the
        // success screen after destruction. Stopping the button ends any running countdown.
        super.onDestroy();
        if (mSendDisposable != null) {
            mSendDisposable.dispose();
        }
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        this.captchaBtn.stop();
    }

    @Override
    public int initLayout() {
        // This layout must contain every id looked up in findViews, or findViews fails at runtime.
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_edit_phone_or_mail;
    }
}
