/*
 * Handles the password step of phone registration. It takes the phone number, verification code
 * and a flag from the intent, validates the two password fields, and calls
 * PersonalRegisterPresenter.register. On success it records two monitor events and logs in with
 * the same phone and password. A successful login refreshes the psid and opens the
 * registration-success screen; a failed one saves the phone and opens the login screen. Views are
 * looked up by hand in findViews, and the text watchers update the clear icons and the look of the
 * finish button.
 */
package com.ali.zw.biz.account.personal.register;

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

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.account.ZWLoginController;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册---设置密码
 */
public class SetPasswordActivity extends BaseActivity {


    private RelativeLayout rlBack;
    private TextView tvFinish;
    private EditText etSetPassword;
    private EditText etConfirmPassword;
    private ImageView ivClear;
    private ImageView ivClearConfirm;
    /**
     * mPhone and mCode come from the intent; mPassword is set by doRegister and read by autoLogin,
     * so login uses the password that was submitted.
     */
    private String mPhone;
    private String mCode;
    private String mPassword;
    private PersonalRegisterPresenter mPresenter;
    private ImageView ivShowPassword;
    private ImageView ivShowConfirmPassword;
    /**
     * Defaults to true both here and in getBoolean's fallback, so a missing bundle or a missing
     * key both mean true.
     */
    private boolean registerZgzwfw = true;

    /**
     * zgzwfw is unboxed by putBoolean, so a null argument throws NullPointerException.
     */
    public static Intent intentFor(Context context, String etInputPhone, String etInputVerification, Boolean zgzwfw) {
        Bundle bundle = new Bundle();
        bundle.putString("etInputPhone", etInputPhone);
        bundle.putString("etInputVerification", etInputVerification);
        bundle.putBoolean("zgzwfw", zgzwfw);
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhone = bundle.getString("etInputPhone");
            mCode = bundle.getString("etInputVerification");
            registerZgzwfw = bundle.getBoolean("zgzwfw", true);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_set_login_password;
    }

    /**
     * findViewByIdWithAutoCast lookups need the ids in activity_user_set_login_password; back
     * comes from the router R, the rest from the app R.
     */
    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewByIdWithAutoCast(com.ali.zw.router.R.id.rl_back);
        tvFinish = (TextView) findViewByIdWithAutoCast(R.id.tv_finish);

        etSetPassword = (EditText) findViewByIdWithAutoCast(R.id.et_set_password);
        etConfirmPassword = (EditText) findViewByIdWithAutoCast(R.id.et_confirm_password);

        ivShowPassword = (ImageView) findViewByIdWithAutoCast(R.id.iv_show_password);
        ivClear = (ImageView) findViewByIdWithAutoCast(R.id.iv_clear);

        ivClearConfirm = (ImageView) findViewByIdWithAutoCast(R.id.iv_clear_confirm);
        ivShowConfirmPassword = (ImageView) findViewByIdWithAutoCast(R.id.iv_show_confirm_password);
    }

    @Override
    public void initViews() {
        mPresenter = new PersonalRegisterPresenter(getApplicationContext());
        ivShowPassword.setSelected(false);
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(view -> {
            finish();
        });
        tvFinish.setOnClickListener(view -> {
            // The checks run in order: non-empty, 6 to 20 characters, Tools.ispsd format, then
            // match. For example, a 21-character password gets the easy_password toast and no
            // request starts.
            if (!etSetPassword.getText().toString().equals("")) {
                if (etSetPassword.getText().toString().length() > 5 && etSetPassword.getText().toString().length() < 21) {
                    if (Tools.ispsd(etSetPassword.getText().toString())) {
                        if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                            // A tap that ClickFilter reports as a fast repeat within its 3000L
                            // window is dropped after validation, so register is not sent twice.
                            if (ClickFilter.isFastClick(3000L)) {
                                return;
                            }
                            //请求接口
                            doRegister();
                        } else {
                            // A mismatch clears only the confirm field and keeps the first
                            // password.
                            etConfirmPassword.setText("");
                            Tools.showToast(R.string.confirm_password);
                        }
                    } else {
                        Tools.showToast(R.string.password_format);
                    }
                } else {
                    Tools.showToast(R.string.easy_password);
                }
            } else {
                Tools.showToast(R.string.set_new_password);
            }
        });
        // Each eye icon toggles only its own field; the selected state records whether the text is
        // currently visible.
        ivShowPassword.setOnClickListener(view -> {
            if (ivShowPassword.isSelected()) {
                // 设置输入密码不可见的
                etSetPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                        InputType.TYPE_CLASS_TEXT);
                ivShowPassword.setSelected(false);
                ivShowPassword.setImageResource(R.mipmap.close_eye);

            } else {
                etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivShowPassword.setSelected(true);
                ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
            }
        });
        ivShowConfirmPassword.setOnClickListener(view -> {
            if (ivShowConfirmPassword.isSelected()) {
                // 设置输入密码不可见的
                etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                        InputType.TYPE_CLASS_TEXT);
                ivShowConfirmPassword.setSelected(false);
                ivShowConfirmPassword.setImageResource(R.mipmap.close_eye);

            } else {
                etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivShowConfirmPassword.setSelected(true);
                ivShowConfirmPassword.setImageResource(R.mipmap.icon_eye_sel);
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
                // Here the finish button only changes its drawable and stays clickable; the click
                // handler's checks decide whether a request starts.
                if (etConfirmPassword.getText().toString().equals("") || etSetPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }

                if (etSetPassword.getText().toString().equals("")) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Setting empty text fires the watcher above, which hides this icon.
        ivClear.setOnClickListener(view -> {
            etSetPassword.setText("");
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each confirm edit clears the first field and warns when it holds fewer than 6
                // characters. For example, "abc" there and one typed confirm character empties it.
                // An empty first field also counts, so each confirm edit then repeats the toast.
                if (etSetPassword.getText().toString().length() < 6) {
                    etSetPassword.setText("");
                    Tools.showToast(R.string.easy_password);
                }
                if (etConfirmPassword.getText().toString().equals("") || etSetPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }

                if (etConfirmPassword.getText().toString().equals("")) {
                    ivClearConfirm.setVisibility(View.INVISIBLE);
                } else {
                    ivClearConfirm.setVisibility(View.VISIBLE);
                }
            }
        });
        ivClearConfirm.setOnClickListener(view -> {
            etConfirmPassword.setText("");
        });
    }

    private void doRegister() {
        // The password is stored before the request so autoLogin logs in with exactly what
        // register received.
        mPassword = etSetPassword.getText().toString();
        // A register error shows the message from ExceptionResolver and stays on this screen;
        // success moves straight to autoLogin.
        mPresenter.register(mPhone, mPassword, mCode, registerZgzwfw)
                .subscribe(bean -> {
                    autoLogin();
                }, throwable -> {
                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                });
    }

    private void autoLogin() {
        // Two separate maps, each with action=success, go to the register_event and
        // mobile_auth_code_register_v3_event traces before login is tried.
        Map<String, String> param = new HashMap<>();
        param.put("action", "success");
        ZWMonitorUtils.traceClickEvent(this, "register_event", param);
        Map<String, String> param2 = new HashMap<>();
        param2.put("action", "success");
        ZWMonitorUtils.traceClickEvent(this, "mobile_auth_code_register_v3_event", param2);
        // Logs in with the registered phone and password; the third argument is passed as null.
        new ZWLoginController(getApplicationContext()).personLogin(mPhone, mPassword, null)
                .subscribe(
                        (PersonInfoBean person) -> {
                            // hands the new session on as the login screen does: the psid, then the login broadcast
                            AccountPsidHelper.getInstance().refreshPsid();
                            startActivity(RegisterSuccessActivity.intentFor(SetPasswordActivity.this, null));
                        },
                        throwable -> {
                            // On login failure the phone is saved under user_account before the
                            // login screen opens, so the new account is kept even though the
                            // automatic login failed.
                            SharedPreferencesUtil.putString("user_account", mPhone);
                            startActivity(LoginActivity.intentForBackIndex(SetPasswordActivity.this));
                        }
                );
    }
}
