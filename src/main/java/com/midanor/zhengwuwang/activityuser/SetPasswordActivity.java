/*
 * Registration screen where the user chooses a password after phone verification. The phone number
 * and verification code arrive as intent extras, and the finish button runs a chain of checks
 * (non-empty, 6 to 20 characters, Tools.ispsd format, matching confirmation) before
 * RegisterController.register is called with phone, password and code. Text watchers on both
 * fields keep the finish button's background and each clear icon in step with whether the fields
 * are empty, and the eye icon switches the password field between hidden and visible input. The
 * controller is created in initViews and unregistered from the event bus in onDestroy.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.RegisterController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SetPasswordActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvFinish;
    private EditText etSetPassword;
    private EditText etConfirmPassword;
    private ImageView ivShowPassword;
    private RegisterController mRegisterController;
    private ImageView ivClear;
    private ImageView ivClearConfirm;
    /**
     * Phone number and verification code filled by getIntentData and sent unchanged with the
     * password to register; both stay null when the intent has no extras.
     */
    private String etPhone;
    private String etVcode;

    @Override
    public int initLayout() {
        return R.layout.activity_user_set_login_password;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        etSetPassword = (EditText) findViewById(R.id.et_set_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        ivShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        ivClearConfirm = (ImageView) findViewById(R.id.iv_clear_confirm);
    }

    @Override
    public void initViews() {
        mRegisterController = new RegisterController(this);

        // The eye starts unselected, which the toggle handler reads as the password being hidden.
        ivShowPassword.setSelected(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fixed page name must match the one in onPause so the analytics start and end calls
        // pair up.
        MobclickAgent.onPageStart("设置密码");
        DataStatisticAgent.pageStart("设置密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置密码");
        DataStatisticAgent.pageEnd("设置密码");
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, each with its own toast; the
                // request is sent only when all pass.
                if (!etSetPassword.getText().toString().equals("")) {
                    // Length must be 6 to 20 inclusive: "abc12" (5 characters) and any
                    // 21-character entry both get the easy_password toast.
                    if (etSetPassword.getText().toString().length() > 5 && etSetPassword.getText().toString().length() < 21) {
                        if (Tools.ispsd(etSetPassword.getText().toString())) {
                            // On a mismatch only the confirmation is cleared, so the user retypes
                            // it without losing the first entry.
                            if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                                // ClickFilter is asked with 3000; a tap it reports as fast is
                                // dropped even after every check has passed.
                                if (!ClickFilter.isFastClick(3000)){
                                    mRegisterController.register(etPhone, etSetPassword.getText().toString(), etVcode);
                                }
                            } else {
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
            }
        });

        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means visible: each tap switches the input type and icon to the
                // opposite state and flips the selection flag.
                if (ivShowPassword.isSelected()){
                    etSetPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivShowPassword.setSelected(false);
                    ivShowPassword.setImageResource(R.mipmap.close_eye);
                }else{
                    etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    ivShowPassword.setSelected(true);
                    ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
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
                // Only the background changes with whether both fields have text; the finish click
                // handler still runs its own checks whatever the style, and the confirmation
                // watcher repeats this test so either field's edit updates it.
                if (!etConfirmPassword.getText().toString().equals("") && !etSetPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }

                // The clear icon shows only while this field has text; tapping it empties the
                // field, which fires this watcher again and hides the icon.
                if (!etSetPassword.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSetPassword.setText("");
            }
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
                // Each change to the confirmation first checks the password length: with fewer
                // than 6 characters the password field is emptied and the easy_password toast
                // shown, e.g. typing into the confirmation after entering "abc" clears "abc".
                if (etSetPassword.getText().toString().length() < 6) {
                    etSetPassword.setText("");
                    Tools.showToast(R.string.easy_password);
                }
                if (!etSetPassword.getText().toString().equals("") && !etConfirmPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }

                // Same clear-icon rule as the password field, applied to the confirmation.
                if (!etConfirmPassword.getText().toString().equals("")) {
                    ivClearConfirm.setVisibility(View.VISIBLE);
                } else {
                    ivClearConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivClearConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etConfirmPassword.setText("");
            }
        });
    }

    @Override
    public void getIntentData() {
        // Extras may be absent, in which case the phone and code fields are left null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            etPhone = bundle.getString("etInputPhone");
            etVcode = bundle.getString("etInputVerification");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the controller's event bus registration when the screen is destroyed.
        mRegisterController.unregisterEventBus();
    }
}
