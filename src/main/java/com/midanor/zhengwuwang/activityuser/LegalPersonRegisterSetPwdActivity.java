/*
 * Final registration step, where the user chooses a password. intentFor packs the username, phone,
 * uuid, token, and agent name and ID number into extras, and getIntentData unpacks them through
 * resolveIntent. The finish button validates the two password fields before handing everything to
 * RegisterSetPwdController. Two text watchers keep the finish button's background and the clear
 * icons in step with what is typed. An eye icon toggles whether the first field shows plain text.
 */
package com.midanor.zhengwuwang.activityuser;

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
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.RegisterSetPwdController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;

public class LegalPersonRegisterSetPwdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private RegisterSetPwdController mRegisterSetPwdController;
    private String mUsername;
    private String mPhone;
    private String mUuid;
    private String mToken;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_clear_confirm)
    ImageView ivClearConfirm;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    private String mAgentName;
    private String mAgentNumber;

    /**
     * The extra keys here must match those read in resolveIntent. The agent ID number travels
     * under "certNum" and ends up in mAgentNumber.
     */
    public static Intent intentFor(Context base, String username, String phone, String uuid, String token, String agentName, String certNum) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("phone", phone);
        bundle.putString("uuid", uuid);
        bundle.putString("token", token);
        bundle.putString("agentName", agentName);
        bundle.putString("certNum", certNum);
        return new Intent(base, LegalPersonRegisterSetPwdActivity.class)
                .putExtras(bundle);
    }

    private void resolveIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, every field stays null and is passed as null to registerSetPwd.
        if (bundle != null) {
            mUsername = bundle.getString("username");
            mPhone = bundle.getString("phone");
            mUuid = bundle.getString("uuid");
            mToken = bundle.getString("token");
            mAgentName = bundle.getString("agentName");
            mAgentNumber = bundle.getString("certNum");
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_set_pwd;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("设置密码");
        mRegisterSetPwdController = new RegisterSetPwdController(this);
    }

    @Override
    public void addListeners() {
        etSetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only the background drawable changes. tvFinish stays clickable either way, and
                // the real checks happen in btnClick.
                if (!etConfirmPassword.getText().toString().equals("") && !etSetPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                // INVISIBLE, rather than GONE, keeps the icon's space reserved in the layout while
                // it is hidden.
                if (!etSetPassword.getText().toString().equals("")) {

                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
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
                // On every edit of the confirmation field, a first field shorter than 6 characters
                // is cleared and the too-short toast is shown. Clearing it fires the first
                // watcher, which dims the finish button and hides the first clear icon.
                if (etSetPassword.getText().toString().length() < 6) {
                    etSetPassword.setText("");
                    Tools.showToast(R.string.easy_fr_password);
                }
                if (!etSetPassword.getText().toString().equals("") && !etConfirmPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                if (!etConfirmPassword.getText().toString().equals("")) {
                    ivClearConfirm.setVisibility(View.VISIBLE);
                } else {
                    ivClearConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @OnClick({R.id.rl_back, R.id.iv_clear, R.id.iv_clear_confirm, R.id.tv_finish, R.id.iv_show_password})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_clear:
                etSetPassword.setText("");
                break;
            case R.id.iv_clear_confirm:
                etConfirmPassword.setText("");
                break;
            case R.id.iv_show_password:
                // The selected state records whether the text is visible. Only etSetPassword
                // switches input type, so the confirmation field always stays masked.
                if (ivShowPassword.isSelected()) {
                    etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPassword.setSelected(false);
                    ivShowPassword.setImageResource(R.mipmap.close_eye);
                } else {
                    etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPassword.setSelected(true);
                    ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
                break;
            case R.id.tv_finish:
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty, fewer than 6 characters (length > 5 passes, so "abc12" fails),
                // AccountUtil.validatePassword, then equality with the confirmation.
                if (!etSetPassword.getText().toString().equals("")) {
                    if (etSetPassword.getText().toString().length() > 5) {
                        if (AccountUtil.validatePassword(etSetPassword.getText())) {
                            if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                                if (!ClickFilter.isFastClick(3000)) {
                                    // The confirmation text is sent; at this point it equals the
                                    // first field. The uuid, token and agent values come from the
                                    // intent.
                                    mRegisterSetPwdController.registerSetPwd(mUuid, mUsername, mPhone, etConfirmPassword.getText().toString(), mToken, mAgentName, mAgentNumber);
                                }
                            } else {
                                // A mismatch clears only the confirmation field, keeping the first
                                // password for another attempt.
                                etConfirmPassword.setText("");
                                Tools.showToast(R.string.confirm_password);
                            }
                        } else {
                            Tools.showToast(R.string.password_fr_format);
                        }
                    } else {
                        Tools.showToast(R.string.easy_fr_password);
                    }
                } else {
                    Tools.showToast(R.string.set_new_password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getIntentData() {
        resolveIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller's event bus registration when the screen is destroyed.
        mRegisterSetPwdController.unregisterEventBus();
    }
}
