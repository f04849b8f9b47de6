/*
 * Shows a change-password form with original, new and confirm fields, checks the input on the
 * device, and sends the original and new password to one of two controllers picked by the stored
 * "user_type" value. initViews reads that value once into type, creates only the matching
 * controller and sets the new-password hint. setTvFinish later uses the same type to pick length
 * limits, error messages and the controller to call. Three text watchers keep the finish button's
 * clickability and background in step with whether all three fields are non-empty, and show each
 * field's clear icon while it holds text. onDestroy unregisters whichever controller exists from
 * the event bus.
 */
package com.midanor.zhengwuwang.activityuser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.ResetAccountPwdController;
import com.midanor.zhengwuwang.controller_user.ResetPasswordController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_original_password)
    TextView tvOriginalPassword;
    @BindView(R.id.et_original_password)
    EditText etOriginalPassword;
    @BindView(R.id.rl_original_password)
    RelativeLayout rlOriginalPassword;
    @BindView(R.id.tv_set_new_password)
    TextView tvSetNewPassword;
    @BindView(R.id.et_set_new_password)
    EditText etSetNewPassword;
    @BindView(R.id.rl_set_new_password)
    RelativeLayout rlSetNewPassword;
    @BindView(R.id.tv_confirm_new_password)
    TextView tvConfirmNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.rl_confirm_new_password)
    RelativeLayout rlConfirmNewPassword;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_clear_1)
    ImageView ivClear1;
    @BindView(R.id.iv_clear_2)
    ImageView ivClear2;
    @BindView(R.id.iv_clear_3)
    ImageView ivClear3;
    /**
     * Created in initViews only when type is 0 and null otherwise, which is why onDestroy checks
     * it before unregistering.
     */
    private ResetPasswordController mResetPasswordController;
    /**
     * Created in initViews only when type is not 0, so it is null for the default account kind.
     */
    private ResetAccountPwdController mResetAccountPwdController;
    /**
     * Account kind read from the "user_type" preference; 0 selects ResetPasswordController with a
     * 6–20 character rule, and any other value selects ResetAccountPwdController with a 6–18 rule.
     */
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_user_reset_password;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("修改密码");
        // A missing preference yields the default 0, so the ResetPasswordController path is taken
        // unless a non-zero value was stored.
        type = SharedPreferencesUtil.getInt("user_type", 0);
        if (type == 0) {
            mResetPasswordController = new ResetPasswordController(this);
            etSetNewPassword.setHint("6-20位数字、字母或符号的两者结合");
        } else {
            mResetAccountPwdController = new ResetAccountPwdController(this);
            etSetNewPassword.setHint("6-18位字母、数字、下划线两者组合");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title text set in initViews serves as the page name, so onPause must read the same
        // text to close the same page in both analytics agents.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**友盟统计**/
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        // All three watchers repeat the same all-fields-non-empty check because any field can be
        // the last one filled or cleared; each then toggles only its own clear icon.
        etOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入完成时修改完成按钮颜色
                if (!etOriginalPassword.getText().toString().equals("")
                        && !etSetNewPassword.getText().toString().equals("")
                        && !etConfirmNewPassword.getText().toString().equals("")) {
                    // The button is clickable only while all three fields have text; clearing any
                    // one of them makes it unclickable again and switches to the unpressed
                    // background.
                    tvFinish.setClickable(true);
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setClickable(false);
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                //清除框显示
                if (!etOriginalPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else {
                    ivClear1.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The clear icon shows only while this field has focus and text; losing focus hides it
        // even if text remains, and the next edit shows it again through the watcher.
        etOriginalPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etOriginalPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else {
                    ivClear1.setVisibility(View.INVISIBLE);
                }
            }
        });
        etSetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etOriginalPassword.getText().toString().equals("")
                        && !etSetNewPassword.getText().toString().equals("")
                        && !etConfirmNewPassword.getText().toString().equals("")) {
                    tvFinish.setClickable(true);
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setClickable(false);
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                if (!etSetNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
            }
        });
        etSetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etSetNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else {
                    ivClear2.setVisibility(View.INVISIBLE);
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
                if (!etOriginalPassword.getText().toString().equals("")
                        && !etSetNewPassword.getText().toString().equals("")
                        && !etConfirmNewPassword.getText().toString().equals("")) {
                    tvFinish.setClickable(true);
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setClickable(false);
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                if (!etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear3.setVisibility(View.VISIBLE);
                } else {
                    ivClear3.setVisibility(View.INVISIBLE);
                }
            }
        });
        etConfirmNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear3.setVisibility(View.VISIBLE);
                } else {
                    ivClear3.setVisibility(View.INVISIBLE);
                }
            }
        });
        //返回
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void getIntentData() {

    }

    /**
     * 完成修改（送修改确认请求）
     */
    @OnClick(R.id.tv_finish)
    void setTvFinish() {
        // The upper bound is exclusive because the check below is length > 5 and length <
        // maxLength: 21 allows 6–20 characters for type 0, and 19 allows 6–18 otherwise, matching
        // the hints set in initViews.
        int maxLength;
        if (type == 0) {
            maxLength = 21;
        } else {
            maxLength = 19;
        }
        // Checks run in a fixed order: original password non-empty, new password length, format
        // via AccountUtil.validatePassword, then confirmation match. Only the first failing check
        // shows a toast, and no request is sent unless all of them pass.
        if (!etOriginalPassword.getText().toString().equals("")) {
            if (etSetNewPassword.getText().toString().length() > 5
                    && etSetNewPassword.getText().toString().length() < maxLength) {
                // The same format call is used for both account kinds; only the failure message
                // depends on type.
                if (AccountUtil.validatePassword(etSetNewPassword.getText().toString())) {
                    if (etSetNewPassword.getText().toString().equals(
                            etConfirmNewPassword.getText().toString())) {
                        // Only the controller matching type exists, so this branch must use the
                        // same type test as initViews or it would reach a null controller.
                        if (type == 0) {
                            mResetPasswordController.resetPassword(
                                    etOriginalPassword.getText().toString(),
                                    etSetNewPassword.getText().toString());
                        } else {
                            mResetAccountPwdController.resetAccountPwd(
                                    etOriginalPassword.getText().toString(),
                                    etSetNewPassword.getText().toString());
                        }
                    } else {
                        Tools.showToast(R.string.confirm_password);
                    }
                } else {
                    Tools.showToast(type == 0 ? R.string.password_format : R.string.password_fr_format);
                }
            } else {
                Tools.showToast(type == 0 ? R.string.easy_password : R.string.easy_fr_password);
            }
        } else {
            Tools.showToast(R.string.set_new_password);
        }
    }

    /**
     * 清除原密码栏数据
     */
    @OnClick(R.id.iv_clear_1)
    void setIvClear1() {
        // Setting empty text fires this field's watcher, which also disables the finish button and
        // hides the icon, so the explicit hide here repeats that result.
        etOriginalPassword.setText("");
        ivClear1.setVisibility(View.INVISIBLE);
    }

    /**
     * 清除新密码栏数据
     */
    @OnClick(R.id.iv_clear_2)
    void setIvClear2() {
        etSetNewPassword.setText("");
        ivClear2.setVisibility(View.INVISIBLE);
    }

    /**
     * 清除再次新密码栏数据
     */
    @OnClick(R.id.iv_clear_3)
    void setIvClear3() {
        etConfirmNewPassword.setText("");
        ivClear3.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both controllers are checked because type decides which one initViews built, and the
        // other stays null.
        if (mResetPasswordController != null) {
            mResetPasswordController.unregisterEventBus();
        }
        if (mResetAccountPwdController != null) {
            mResetAccountPwdController.unregisterEventBus();
        }
    }
}
