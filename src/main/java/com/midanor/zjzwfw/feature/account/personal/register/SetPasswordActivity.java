/*
 * Collects and confirms a password for a new account, registers it with the phone number and
 * verification code received in the intent, and then signs in automatically. Views are looked up
 * by hand in findViews rather than bound. The finish button checks both fields before doRegister
 * calls PersonalRegisterPresenter.register with the phone, password, code and the registerZgzwfw
 * flag. On success autoLogin calls LoginPresenter.personLogin with the same phone and mPassword.
 * It opens RegisterSuccessActivity if the login succeeds, and otherwise stores the phone and opens
 * LoginActivity.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.biz.account.personal.register.RegisterSuccessActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.account.LoginPresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;

public class SetPasswordActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvFinish;
    private EditText etSetPassword;
    private EditText etConfirmPassword;
    private ImageView ivShowPassword;
    private ImageView ivClear;
    private ImageView ivClearConfirm;
    private ImageView ivShowConfirmPassword;
    /**
     * Filled from the extras etInputPhone and etInputVerification. Each stays null when the intent
     * has no extras.
     */
    private String mPhone;
    private String mCode;
    /**
     * Set by doRegister just before the request is sent, and read again by autoLogin.
     */
    private String mPassword;
    /**
     * Defaults to true here and again when the extra is read, so a missing extra still registers
     * with true.
     */
    private boolean registerZgzwfw = true;
    private PersonalRegisterPresenter mPresenter;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_set_login_password;
    }


    /**
     * registerZgzwfw must be non-null, because putBoolean takes a primitive and unboxing a null
     * Boolean throws a NullPointerException.
     */
    public static Intent intentFor(Context context, String phone, String captcha, Boolean registerZgzwfw ){
        Bundle bundle = new Bundle();
        bundle.putString("etInputPhone",phone);
        bundle.putString("etInputVerification",captcha);
        bundle.putBoolean("zgzwfw",registerZgzwfw);
        Intent intent = new Intent(context,SetPasswordActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void findViews() {
        rlBack = findViewById(com.midanor.dtbase.R.id.rl_back);
        tvFinish = findViewById(com.midanor.dtnews.R.id.tv_finish);
        etSetPassword = findViewById(com.eldero.android.zhejiang.activity.R.id.et_set_password);
        etConfirmPassword = findViewById(com.eldero.android.zhejiang.activity.R.id.et_confirm_password);
        ivShowPassword = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_show_password);
        ivClear = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear);
        ivClearConfirm = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear_confirm);
        ivShowConfirmPassword = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_show_confirm_password);
    }

    @Override
    public void initViews() {
        // The presenter is built with the application context. It is null until initViews runs,
        // and doRegister uses it.
        mPresenter = new PersonalRegisterPresenter(getApplicationContext());
        ivShowPassword.setSelected(false);
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(v -> finish());

        //注册
        tvFinish.setOnClickListener(v -> {
            // The checks run in order: non-empty, 6 to 20 characters, Tools.ispsd, then equality
            // with the confirm field. The first failing check shows its toast and stops. For
            // example, "abc12" fails the length check with easy_password.
            if(!etSetPassword.getText().toString().equals("") ){
                if (etSetPassword.getText().toString().length() > 5 && etSetPassword.getText().toString().length() < 21) {
                    if (Tools.ispsd(etSetPassword.getText().toString())) {
                        if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                            // The fast-click check runs only once the input is valid. A repeat tap
                            // with valid fields while ClickFilter.isFastClick(3000) is true does
                            // nothing and shows nothing.
                            if (ClickFilter.isFastClick(3000)){
                               return;
                            }
                            doRegister();
                        } else {
                            etConfirmPassword.setText("");
                            Tools.showToast(com.eldero.android.zhejiang.activity.R.string.confirm_password);
                        }
                    } else {
                        Tools.showToast(com.eldero.android.zhejiang.activity.R.string.password_format);
                    }
                } else {
                    Tools.showToast(com.eldero.android.zhejiang.activity.R.string.easy_password);
                }
            } else {
                Tools.showToast(com.eldero.android.zhejiang.activity.R.string.set_new_password);
            }
        });

        // Each eye icon tracks its own shown or hidden state through isSelected, so the two fields
        // toggle independently.
        ivShowPassword.setOnClickListener(v -> {
            if (ivShowPassword.isSelected()){
                etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivShowPassword.setSelected(false);
                ivShowPassword.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.close_eye);
            }else {
                etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivShowPassword.setSelected(true);
                ivShowPassword.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.icon_eye_sel);
            }
        });

        ivShowConfirmPassword.setOnClickListener(v -> {
            if (ivShowConfirmPassword.isSelected()){
                etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivShowConfirmPassword.setSelected(false);
                ivShowConfirmPassword.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.close_eye);
            }else {
                etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivShowConfirmPassword.setSelected(true);
                ivShowConfirmPassword.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.icon_eye_sel);
            }
        });

        etSetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes here. tvFinish stays clickable, so the checks in its
                // click handler are what reject empty input.
                if (etConfirmPassword.getText().toString().equals("")|| etSetPassword.getText().toString().equals("")){
                    tvFinish.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_no_pressed_shape);
                }else {
                    tvFinish.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_pressed_shape);
                }
                if (!etSetPassword.getText().toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }

            }
        });
        // setText("") fires the watcher above, which then hides ivClear and greys the finish
        // button.
        ivClear.setOnClickListener(v -> etSetPassword.setText(""));

        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the confirm field checks the first field's length. With "abc" in
                // the first field, typing any character in the confirm field clears the first
                // field and shows the easy_password toast. That clear fires the first field's
                // watcher, which greys the button.
                if (etSetPassword.getText().toString().length()<6){
                    etSetPassword.setText("");
                    Tools.showToast(com.eldero.android.zhejiang.activity.R.string.easy_password);
                }
                if (etConfirmPassword.getText().toString().equals("")|| etSetPassword.getText().toString().equals("")){
                    tvFinish.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_no_pressed_shape);
                }else {
                    tvFinish.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_pressed_shape);
                }
                if (!etConfirmPassword.getText().toString().equals("")){
                    ivClearConfirm.setVisibility(View.VISIBLE);
                }else {
                    ivClearConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Clearing fires the confirm watcher, which runs the length check and hides
        // ivClearConfirm.
        ivClearConfirm.setOnClickListener(v -> etConfirmPassword.setText(""));

    }

    /**
     * No loading dialog is shown here. On an error only the toast appears and the user stays on
     * this screen with both fields intact to try again.
     */
    private void doRegister() {
        mPassword = etSetPassword.getText().toString();
        mPresenter.register(mPhone,mPassword,mCode,registerZgzwfw)
                .subscribe(item -> {
                    autoLogin();
                }, t -> {
                    Tools.showToast(ExceptionResolver.msgFor(t));
                });
    }

    /**
     * Runs only after register succeeds. If the login fails, the account still exists: the phone
     * is saved under user_account and LoginActivity opens so the user can sign in by hand.
     */
    private void autoLogin() {
        LoginPresenter presenter = new LoginPresenter(getApplicationContext());
        // Logs in with the password that was sent in the registration request, so an edit made
        // while the request was running does not change the login password.
        presenter.personLogin(mPhone,mPassword, null).
                subscribe(item -> {
                    startActivity(RegisterSuccessActivity.intentFor(this,null));

                }, t -> {

                    SharedPreferencesUtil.putString("user_account", mPhone);
                        startActivity(LoginActivity.intentForBackIndex(this));
                });
    }

    @Override
    public void getIntentData() {
        // Without extras, mPhone and mCode stay null and registerZgzwfw keeps its field default of
        // true.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            mPhone = bundle.getString("etInputPhone");
            mCode = bundle.getString("etInputVerification");
            registerZgzwfw = bundle.getBoolean("zgzwfw",true);
        }
    }
}
