/*
 * Collects a new password twice and submits it through one of two presenters, chosen by the "type"
 * extra. getIntentData creates only the presenter that matches the type, and setNewPwd later uses
 * that same presenter, so the other one stays null. onNextClick runs a chain of checks: the
 * password is non-empty, within the length bounds, passes AccountUtil, matches the confirmation,
 * and passes the click filter. Only then does setNewPwd subscribe. Success opens
 * IdentityAuthenticationSuccessActivity, failure shows a toast, and the subscription kept in
 * mDisposable is disposed in onDestroy.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.feature.account.IdentityAuthenticationSuccessActivity;
import com.midanor.zjzwfw.feature.account.legal.password.ForgetLegalPwdRetrievePresenter;
import com.midanor.zjzwfw.feature.account.personal.password.ForgetPwdRetrievePresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

/**
 * ResetAccountPasswordActivity
 * <p/>
 * 设置新密码
 */

public class ResetAccountPasswordActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText etSetNewPassword;
    private EditText etConfirmNewPassword;
    private TextView tvNext;
    private ImageView ivShowPassword;
    private ImageView ivClear1;
    private ImageView ivClear2;
    //from last page
    private String mAccount;
    private String mToken;
    private String mOtpType;
    /**
     * 0 when the screen is started by class alone (the captcha screens' type 0 path), 1 when built
     * by intentForLegal; it picks the presenter, the length limit, the validation rule set and the
     * error texts.
     */
    private int type;

    /**
     * Non-null only when type is 1; mForgetPwdRetrievePresenter is non-null only when type is 0.
     */
    private ForgetLegalPwdRetrievePresenter mForgetLegalPwdRetrievePresenter;
    private ForgetPwdRetrievePresenter mForgetPwdRetrievePresenter;
    /**
     * Holds the latest submit subscription; each successful validation replaces it, so onDestroy
     * disposes only the most recent one.
     */
    private Disposable mDisposable;

    @Override
    public int initLayout() {
        return R.layout.activity_reset_account_password;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etSetNewPassword = (EditText) findViewById(R.id.et_set_new_password);
        etConfirmNewPassword = (EditText) findViewById(R.id.et_confirm_new_password);
        tvNext = (TextView) findViewById(R.id.tv_next);
        ivShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        ivClear1 = (ImageView) findViewById(R.id.iv_clear_1);
        ivClear2 = (ImageView) findViewById(R.id.iv_clear_2);

    }

    @Override
    public void getIntentData() {
        // Defaults to 0 when the extra is absent, e.g. after
        // turnToActivity(ResetAccountPasswordActivity.class) with no bundle.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mForgetLegalPwdRetrievePresenter = new ForgetLegalPwdRetrievePresenter();
            mToken = getIntent().getStringExtra("token");
            mAccount = getIntent().getStringExtra("account");
            // Only the type 1 launch carries otpType: the mail screen passes "1" and the phone
            // screen passes "0".
            mOtpType = getIntent().getStringExtra("otpType");
        } else {
            mForgetPwdRetrievePresenter = new ForgetPwdRetrievePresenter();
            mToken = getIntent().getStringExtra("token");
            mAccount = getIntent().getStringExtra("account");
        }
    }

    @Override
    public void addListeners() {
        etSetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon, any text shows it; INVISIBLE keeps the
                // icon's layout space so the field does not shift.
                if(etSetNewPassword.getText().toString().equals("")){
                    ivClear1.setVisibility(View.INVISIBLE);
                }else{
                    ivClear1.setVisibility(View.VISIBLE);
                }
            }
        });
        // The focus handler also hides the icon when the field loses focus, while the text watcher
        // above reacts only to edits.
        etSetNewPassword.setOnFocusChangeListener(this::onNewPasswordFocusChange);

        etConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.INVISIBLE);
                } else {
                    ivClear2.setVisibility(View.VISIBLE);
                }

            }
        });
        etConfirmNewPassword.setOnFocusChangeListener(this::onConfirmPasswordFocusChange);

        ivShowPassword.setOnClickListener(this::onShowPasswordClick);
        rlBack.setOnClickListener(this::onBackClick);
        tvNext.setOnClickListener(this::onNextClick);

        ivClear1.setOnClickListener(this::onClearNewPasswordClick);
        ivClear2.setOnClickListener(this::onClearConfirmPasswordClick);
    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.reset_pwd);

        // Only the confirmation field is set here; the eye toggle changes the new-password field
        // alone, so the confirmation stays masked.
        etConfirmNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The selected state is the toggle flag that onShowPasswordClick reads: false means
        // masked.
        ivShowPassword.setSelected(false);
    }

    private void onNewPasswordFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !etSetNewPassword.getText().toString().equals("")) {
            ivClear1.setVisibility(View.VISIBLE);
        } else {
            ivClear1.setVisibility(View.INVISIBLE);
        }
    }

    private void onConfirmPasswordFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !etConfirmNewPassword.getText().toString().equals("")) {
            ivClear2.setVisibility(View.VISIBLE);
        } else {
            ivClear2.setVisibility(View.INVISIBLE);
        }
    }

    private void onShowPasswordClick(View view) {
        // Selected means the text is currently visible, so a click switches back to masked and
        // restores the closed-eye icon; otherwise it reveals the text and shows the selected-eye
        // icon.
        if (ivShowPassword.isSelected()) {
            etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivShowPassword.setSelected(false);
            ivShowPassword.setImageResource(R.mipmap.close_eye);
        } else {
            etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivShowPassword.setSelected(true);
            ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // Both bounds are exclusive: length must be above 5 and below max, so type 0 accepts 6 to
        // 20 characters and type 1 accepts 6 to 18. For example, a 19-character password passes
        // here for type 0 but is rejected for type 1.
        int max = type == 0 ? 21 : 19;
        if (Tools.isNotEmp(etSetNewPassword.getText().toString())) {
            if (etSetNewPassword.getText().toString().length() > 5 && etSetNewPassword.getText().toString().length() < max) {
                // The boolean tells AccountUtil which rule set to apply: true for type 0, false
                // for type 1.
                if (AccountUtil.validatePassword(etSetNewPassword.getText().toString(), type == 0)) {
                    // The comparison is exact; on a mismatch the confirmation is cleared so the
                    // user retypes it, and the new password is kept.
                    if ((etConfirmNewPassword.getText().toString()).equals((etSetNewPassword.getText().toString()))) {
                        // setNewPwd runs only when ClickFilter.isFastClick(3000) returns false,
                        // which throttles repeated taps while a request may still be pending.
                        if (!ClickFilter.isFastClick(3000)) {
                            //设置新密码
                            setNewPwd();
                        }
                    } else {
                        etConfirmNewPassword.setText("");
                        Tools.showToast(getString(R.string.confirm_password));
                    }

                } else {
                    Tools.showToast(type == 0 ? R.string.password_format : R.string.password_fr_format);
                }
            } else {
                // 密码太过于简单
                Tools.showToast(type == 0 ? R.string.easy_password : R.string.easy_fr_password);
            }
        } else {
            // Reached when the new-password field is empty, before any length or format check.
            Tools.showToast(getString(R.string.set_new_password));
        }


    }

    private void onClearNewPasswordClick(View view) {
        // Clearing does not fire a focus change, so the icon is hidden here directly instead of
        // waiting for the text watcher.
        etSetNewPassword.setText("");
        ivClear1.setVisibility(View.INVISIBLE);
    }

    private void onClearConfirmPasswordClick(View view) {
        etConfirmNewPassword.setText("");
        ivClear2.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the field at call time and sends only the password text; the presenter used is the one
     * created in getIntentData for this type.
     */
    private void setNewPwd() {
        if (type == 0) {
            mDisposable = mForgetPwdRetrievePresenter.setNewPwd(etSetNewPassword.getText().toString())
                    .subscribe(this::onSetNewPwdSuccess, ResetAccountPasswordActivity::onSetNewPwdError);
        } else {
            mDisposable = mForgetLegalPwdRetrievePresenter.setNewPwd(etSetNewPassword.getText().toString())
                    .subscribe(this::onSetNewPwdSuccessSecond, ResetAccountPasswordActivity::onSetNewPwdErrorSecond);
        }
    }

    /**
     * Both success handlers open the same screen with the "reset_account_password" marker,
     * whichever presenter succeeded.
     */
    private void onSetNewPwdSuccess() throws Exception {
        //设置新密码成功
        turnToActivity(IdentityAuthenticationSuccessActivity.class, "reset_account_password");
    }

    /**
     * Static because it touches no activity state; the toast text comes from ExceptionResolver for
     * the thrown error.
     */
    private static void onSetNewPwdError(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    private void onSetNewPwdSuccessSecond() throws Exception {
        //设置新密码成功
        turnToActivity(IdentityAuthenticationSuccessActivity.class, "reset_account_password");
    }

    private static void onSetNewPwdErrorSecond(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tools.isEmpty covers the case where no submit ever ran and mDisposable is still null.
        if (!Tools.isEmpty(mDisposable)) {
            mDisposable.dispose();
        }
    }

    /**
     * Builds the type 1 launch intent with the token returned by the captcha check, the account
     * and the otpType; type 0 callers start the class without extras.
     */
    public static Intent intentForLegal(Context context, String token, String account, String otpType) {
        Intent intent = new Intent(context, ResetAccountPasswordActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("token", token);
        intent.putExtra("account", account);
        intent.putExtra("otpType", otpType);
        return intent;
    }
}
