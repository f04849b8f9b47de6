/*
 * Drives the reset-password step that follows registration: the five values passed in the intent
 * plus the password typed here go to PhoneRegisteredPresenter.setPwd, and on success the same
 * password is used to log in automatically. The two text watchers and two focus listeners keep the
 * clear icons and the enabled look of the next button in step with the fields. The next handler
 * validates the input, shows a dialog and starts the request. Success chains into autoLogin, which
 * closes the dialog and opens either the registration-success screen or the login screen.
 * mDisposable is shared by both requests.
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

import butterknife.BindView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.account.ZWLoginController;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

/**
 * 注册---设置密码
 */
public class ResetRegisterPasswordActivity extends BaseActivity {

    /**
     * These eight view fields are filled by ResetRegisterPasswordActivity_ViewBinding by id; the
     * back and title ids come from the router R, the rest from the app R.
     */
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_set_new_password)
    EditText etSetNewPassword;
    @BindView(R.id.iv_clear_1)
    ImageView ivClear1;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.iv_clear_2)
    ImageView ivClear2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds the set-password request, then the auto-login request; it is disposed before each new
     * submit and in onDestroy.
     */
    Disposable mDisposable;
    /**
     * username, idnum, sex, nation and setupnum3 are read from the intent extras and passed
     * unchanged to setPwd; they stay null when the activity starts without extras.
     */
    String username;
    String idnum;
    String sex;
    String nation;
    String setupnum3;
    /**
     * Created in initViews and used only by the next-button handler to start the set-password
     * request.
     */
    PhoneRegisteredPresenter mPresenter;

    /**
     * The bundle keys written here must match the ones getIntentData reads back, or the fields
     * arrive null.
     */
    public static Intent intentFor(Context context, String username, String idnum, String sex, String nation, String setupnum3) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("idnum", idnum);
        bundle.putString("sex", sex);
        bundle.putString("nation", nation);
        bundle.putString("setupnum3", setupnum3);
        Intent intent = new Intent(context, ResetRegisterPasswordActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            username = bundle.getString("username");
            idnum = bundle.getString("idnum");
            sex = bundle.getString("sex");
            nation = bundle.getString("nation");
            setupnum3 = bundle.getString("setupnum3");
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_reset_account_password;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("重置密码");
        // The selected state of the eye icon records whether the first password is shown; starting
        // unselected means the first tap reveals it.
        ivShowPassword.setSelected(false);
        mPresenter = new PhoneRegisteredPresenter();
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
                // The next button is clickable, with the pressed drawable, only while both fields
                // hold text; the confirm watcher repeats this check, so an edit in either field
                // updates it. For example, "abc123" with an empty confirm field leaves it
                // disabled.
                if (!etSetNewPassword.getText().toString().equals("") && !etConfirmNewPassword.getText().toString().equals("")) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                // This clear icon follows only the first field's text, regardless of focus.
                if (etSetNewPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.INVISIBLE);
                } else {
                    ivClear1.setVisibility(View.VISIBLE);

                }
            }

        });
        etSetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the clear icon only for non-empty text; losing focus hides
                // it even when text remains.
                if (hasFocus && !etSetNewPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else {
                    ivClear1.setVisibility(View.INVISIBLE);

                }
            }
        });
        etConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etSetNewPassword.getText().toString().equals("") && !etConfirmNewPassword.getText().toString().equals("")) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }

                if (etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.INVISIBLE);
                } else {
                    ivClear2.setVisibility(View.VISIBLE);

                }
            }

        });
        etConfirmNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivShowPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first field switches between hidden and visible input; the confirm
                // field keeps its own input type.
                if (ivShowPassword.isSelected()) {
                    // 设置输入密码不可见的
                    etSetNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                    ivShowPassword.setSelected(false);
                    ivShowPassword.setImageResource(R.mipmap.close_eye);

                } else {
                    etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPassword.setSelected(true);
                    ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
            }
        });

        rlBack.setOnClickListener(view -> finish());
        tvNext.setOnClickListener(view -> {
            // The checks run in order and each failure shows its own toast and stops: empty, then
            // length, then Tools.ispsd format, then match. The length test accepts 6 to 20
            // characters, so a 5- or 21-character password gets the easy_password toast.
            if (Tools.isNotEmp(etSetNewPassword.getText().toString())) {
                if (etSetNewPassword.getText().toString().length() > 5 && etSetNewPassword.getText().toString().length() < 21) {
                    if (Tools.ispsd(etSetNewPassword.getText().toString())) {
                        if (etConfirmNewPassword.getText().toString().equals(etSetNewPassword.getText().toString())) {
                            // This sits after validation, so validation toasts still appear; only
                            // a repeat tap that ClickFilter reports within its 3000L window is
                            // dropped before a second request starts.
                            if (ClickFilter.isFastClick(3000L)) {
                                return;
                            }
                            // Disposing an earlier request first keeps its callbacks from running
                            // alongside the new one.
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            showDialog();
                            // The password is captured before the async call, so autoLogin uses
                            // the submitted text even if the field changes while the request runs.
                            String registerPassword = etSetNewPassword.getText().toString();
                            // The dialog stays open on success because autoLogin closes it when
                            // login ends; only the error path closes it here.
                            mDisposable = mPresenter.setPwd(setupnum3, registerPassword, username, idnum, sex, nation).subscribe(() -> {
                                autoLogin(registerPassword);
                            }, throwable -> {
                                dismissDialog();
                                Tools.showToast(ExceptionResolver.msgFor(throwable));
                            });
                        } else {
                            // On a mismatch only the confirm field is cleared, and the first
                            // password is kept.
                            etConfirmNewPassword.setText("");
                            Tools.showToast(getString(R.string.confirm_password));
                        }
                    } else {
                        Tools.showToast(R.string.password_format);
                    }
                } else {
                    Tools.showToast(R.string.easy_password);
                }
            } else {
                Tools.showToast(getString(R.string.set_new_password));
            }

        });
        ivClear1.setOnClickListener(view -> {
            etSetNewPassword.setText("");
            ivClear1.setVisibility(View.INVISIBLE);
        });
        ivClear2.setOnClickListener(view -> {
            etConfirmNewPassword.setText("");
            ivClear2.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Logs in with the phone stored under mobile_phone and the new password, replacing mDisposable
     * with the login subscription so onDestroy can cancel it.
     */
    final void autoLogin(String registerPassword) {
        String registerPhone = SharedPreferencesUtil.getString("mobile_phone", "");
        // doFinally closes the dialog opened by the next handler whether login succeeds, fails or
        // is disposed.
        mDisposable = new ZWLoginController(getApplicationContext()).personLogin(registerPhone, registerPassword, null)
                .doFinally(this::dismissDialog)
                .subscribe(
                        (PersonInfoBean person) -> startActivity(RegisterSuccessActivity.intentFor(ResetRegisterPasswordActivity.this, null)),
                        throwable -> {
                            // On login failure the phone is saved under user_account before the
                            // login screen opens, so the new password is set even though the
                            // automatic login failed.
                            SharedPreferencesUtil.putString("user_account", registerPhone);
                            startActivity(LoginActivity.intentForBackIndex(ResetRegisterPasswordActivity.this));
                        }
                );
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending set-password or login callbacks so they do not reach this finished activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
