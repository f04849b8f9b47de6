/*
 * Lets a user set a new password after a reset, in one of two forms chosen by the "type" extra.
 * Type 0 uses the reset controller with the serial values saved in preferences, and any other type
 * uses the find-password controller with the account, OTP type and token from the extras. Text
 * watchers keep the Next button and the clear icons in step with the two fields. The Next handler
 * checks in order: empty input, length, format, a match with the confirmation and fast repeated
 * taps. Only then does it send the request.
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
import com.midanor.zhengwuwang.controller_legal.ForgetPwdDoFindPwdController;
import com.midanor.zhengwuwang.controller_user.ResetAccountPasswordController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class ResetAccountPasswordActivity extends BaseActivity {

    private TextView tvNext;
    private TextView tvTitle;

    private EditText etSetNewPassword;
    private EditText etConfirmNewPassword;

    private RelativeLayout rlBack;
    private ImageView ivShowPassword;

    private ImageView ivClear1;
    private ImageView ivClear2;

    /**
     * Only one of the two controllers is created, depending on type, so the other stays null.
     */
    private ResetAccountPasswordController mResetAccountPasswordController;
    //登陆的账号信息
    private ForgetPwdDoFindPwdController mForgetPwdDoFindPwdController;
    /**
     * These three extras matter only when type is not 0; if any of them is null, the request is
     * silently skipped.
     */
    private String mAccount;
    private String mOtpType;
    private String mToken;
    //0 为自然人，其他为法人，决定重置时的密码格式
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_user_reset_account_password;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);

        etSetNewPassword = (EditText) findViewById(R.id.et_set_new_password);
        etConfirmNewPassword = (EditText) findViewById(R.id.et_confirm_new_password);

        ivShowPassword = (ImageView) findViewById(R.id.iv_show_password);

        ivClear1 = (ImageView) findViewById(R.id.iv_clear_1);
        ivClear2 = (ImageView) findViewById(R.id.iv_clear_2);

    }

    @Override
    public void initViews() {
        tvTitle.setText("重置密码");
        ivShowPassword.setSelected(false);
        // The hint and the controller are chosen here, so getIntentData must have set type
        // already; without extras type stays 0.
        if (type == 0){
            //自然人
            etSetNewPassword.setHint("6-20位数字、字母或符号的两者结合");
            mResetAccountPasswordController = new ResetAccountPasswordController(this);
        }else {
            //法人
            etSetNewPassword.setHint("6-18位字母、数字、下划线两者组合");
            mForgetPwdDoFindPwdController = new ForgetPwdDoFindPwdController(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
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
                // Next looks active and is clickable only while both fields hold text; the confirm
                // field's watcher repeats the same rule.
                if (etSetNewPassword.getText().toString().equals("") || etConfirmNewPassword.getText().toString().equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                // The clear icon follows the text, and the focus listener below also hides it when
                // the field loses focus.
                if (!etSetNewPassword.getText().toString().equals("")){
                    ivClear1.setVisibility(View.VISIBLE);
                }else {
                    ivClear1.setVisibility(View.INVISIBLE);
                }
            }
        });
        etSetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
                if (etSetNewPassword.getText().toString().equals("") || etConfirmNewPassword.getText().toString().equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                if (!etConfirmNewPassword.getText().toString().equals("")){
                    ivClear2.setVisibility(View.VISIBLE);
                }else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
            }
        });
        etConfirmNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule as for the first field: the icon shows only while the field is focused
                // and not empty.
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
                // Only the new-password field is toggled, so the confirmation stays masked; the
                // selected state records whether the text is currently visible.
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
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAccountPasswordActivity.this.finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an exclusive upper bound, so together with the length > 5 check it
                // allows 6 to 20 characters for type 0 and 6 to 18 otherwise. For example, a
                // 19-character password passes for type 0 (19 < 21) but fails for other types (19
                // < 19 is false) and shows easy_fr_password.
                int max = type == 0 ? 21 : 19;
                if (Tools.isNotEmp(etSetNewPassword.getText().toString())) {
                    if (etSetNewPassword.getText().toString().length() > 5 && etSetNewPassword.getText().toString().length() < max) {
                        // The flag tells the format check which rule set applies: true for type 0,
                        // false for the other types.
                        if (AccountUtil.validatePassword(etSetNewPassword.getText().toString(), type == 0)) {
                            if (etConfirmNewPassword.getText().toString().equals(etSetNewPassword.getText().toString())) {
                                // Taps that come within 3000 ms of an earlier one are dropped, so
                                // a slow reply does not send the request twice.
                                if (!ClickFilter.isFastClick(3000)) {
                                    if (type == 0) {
                                        //自然人的修改密码
                                        mResetAccountPasswordController.resetAccountPassword(SharedPreferencesUtil.getString("serialnum", ""),
                                                SharedPreferencesUtil.getString("setupnum2", ""),
                                                etSetNewPassword.getText().toString());
                                    } else {
                                        //法人的修改密码
                                        if (mAccount != null && mOtpType != null && mToken != null) {
                                            // The confirmation text is passed, which by this point
                                            // equals the new password.
                                            mForgetPwdDoFindPwdController.forgetPwdDoFindPwd(mAccount, etConfirmNewPassword.getText().toString(), mOtpType, mToken);
                                        }
                                    }
                                }
                            } else {
                                // On a mismatch only the confirmation is cleared, so the user
                                // keeps the first entry and re-types the second.
                                etConfirmNewPassword.setText("");
                                Tools.showToast(getString(R.string.confirm_password));
                            }
                        } else {
                            Tools.showToast(type == 0 ? R.string.password_format : R.string.password_fr_format);
                        }
                    } else {
                        Tools.showToast(type == 0 ? R.string.easy_password : R.string.easy_fr_password);
                    }
                } else {
                    Tools.showToast(getString(R.string.set_new_password));
                }
            }
        });
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also fires the watcher, which turns Next inactive again.
                etSetNewPassword.setText("");
                ivClear1.setVisibility(View.INVISIBLE);
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etConfirmNewPassword.setText("");
                ivClear2.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing "type" key reads as 0, which selects the type 0 path.
            type = bundle.getInt("type");
            mAccount = bundle.getString("account");
            mToken = bundle.getString("token");
            // The OTP type arrives under the key "optType".
            mOtpType = bundle.getString("optType");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks are needed because initViews creates only one of the two controllers.
        if (mResetAccountPasswordController != null) {
            mResetAccountPasswordController.unregisterEventBus();
        }

        if (mForgetPwdDoFindPwdController != null) {
            mForgetPwdDoFindPwdController.unregisterEventBus();
        }
    }


}
