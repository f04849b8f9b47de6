/*
 * Runs the password step of legal-person registration. The screen receives the registration
 * details as intent extras and lets the user enter and confirm a password. Once the input passes
 * local checks, it hands everything to RegisterSetPwdController. Two text watchers keep the finish
 * button's background and the clear icons in step with whether each field is filled, and the
 * confirm watcher also empties the first field when it holds fewer than six characters. btnClick
 * handles clearing, the show/hide toggles, back and submit. The controller is created in initViews
 * and must exist before btnClick submits or onDestroy unregisters it.
 */
package com.ali.zw.biz.account.legal.register;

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

import com.ali.zw.biz.account.controller_legal.RegisterSetPwdController;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class LegalPersonRegisterSetPwdActivity extends BaseActivity {

    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_clear_confirm)
    ImageView ivClearConfirm;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_show_confirm_password)
    ImageView ivShowConfirmPassword;
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initViews and used by the submit branch of btnClick. onDestroy calls
     * unregisterEventBus on it.
     */
    private RegisterSetPwdController mRegisterSetPwdController;

    /**
     * These are filled from the intent extras in resolveIntent. Each stays null when the intent
     * has no extras or lacks its key, and it is passed unchanged to registerSetPwd.
     */
    private String mUuid;
    private String mUsername;
    private String mPhone;
    private String mToken;
    private String mAgentName;
    private String mAgentNumber;

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_set_pwd;
    }

    @Override
    public void getIntentData() {
        resolveIntent();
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
        //监听
        etSetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The finish button shows its active background only when both fields are
                // non-empty. Both watchers run the same test, so a change in either field
                // refreshes the button.
                if (!etConfirmPassword.getText().toString().equals("") && !etSetPassword.getText().toString().equals("")) {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);

                } else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }

                // The clear icon is hidden with INVISIBLE, which keeps its layout space, whenever
                // the first field is empty.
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
                // Every change to the confirm field checks the first field's length. For example,
                // with "abc" in the first field, typing one character into the confirm field
                // empties the first field and shows the easy_fr_password toast. That setText in
                // turn fires the first field's watcher, which hides its clear icon.
                if (etSetPassword.getText().toString().length() < 6) {
                    etSetPassword.setText("");
                    Tools.showToast(R.string.easy_fr_password);
                }
                // This runs after the possible reset above, so a first field that was just cleared
                // leaves the button inactive.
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

    @OnClick({R.id.iv_clear, R.id.iv_show_password, R.id.iv_clear_confirm, R.id.iv_show_confirm_password, com.ali.zw.router.R.id.rl_back, R.id.tv_finish})
    void btnClick(View view) {
        // Dispatches on the clicked view's id. The ids in the OnClick list come from two R
        // classes, and rl_back is matched through the router package's R.
        switch (view.getId()) {
            case R.id.iv_clear:
                etSetPassword.setText("");
                break;

            case R.id.iv_show_password:
                // The icon's selected state records whether the password is shown, with selected
                // meaning plain text. Each tap flips between the visible-password and password
                // input types and swaps the icon to match.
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

            case R.id.iv_clear_confirm:
                etConfirmPassword.setText("");
                break;

            case R.id.iv_show_confirm_password:
                if (ivShowConfirmPassword.isSelected()) {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowConfirmPassword.setSelected(false);
                    ivShowConfirmPassword.setImageResource(R.mipmap.close_eye);
                } else {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowConfirmPassword.setSelected(true);
                    ivShowConfirmPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
                break;
            case com.ali.zw.router.R.id.rl_back:
                finish();
                break;
            case R.id.tv_finish:
                // The checks run in order and stop at the first failure, each with its own toast.
                // First the field must not be empty. Then it must be longer than five characters,
                // so "abc12" is rejected and "abc123" passes. Then AccountUtil.validatePassword
                // must accept it, and finally it must equal the confirm field.
                if (!etSetPassword.getText().toString().equals("")) {
                    if (etSetPassword.getText().toString().length() > 5) {
                        if (AccountUtil.validatePassword(etSetPassword.getText())) {
                            if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                                // This check runs only after all the checks above have passed.
                                // When ClickFilter.isFastClick(3000L) returns true, the tap is
                                // dropped without a toast.
                                if (ClickFilter.isFastClick(3000L)) {
                                    return;
                                }
                                // The confirm field's text is sent as the password, since it
                                // equals the first field at this point. The argument order differs
                                // from intentFor's: uuid, username, phone, password, token, agent
                                // name, agent number.
                                mRegisterSetPwdController.registerSetPwd(mUuid, mUsername, mPhone, etConfirmPassword.getText().toString(), mToken, mAgentName, mAgentNumber);
                            } else {
                                // On a mismatch only the confirm field is cleared, and the first
                                // password stays in place.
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
        }
    }


    /**
     * Builds the launch intent. The bundle keys must match those read in resolveIntent, and the
     * certNum argument ends up in mAgentNumber.
     */
    public static Intent intentFor(Context context, String username, String phone, String uuid, String token, String agentName, String certNum) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("phone", phone);
        bundle.putString("uuid", uuid);
        bundle.putString("token", token);
        bundle.putString("agentName", agentName);
        bundle.putString("certNum", certNum);
        return new Intent(context, LegalPersonRegisterSetPwdActivity.class).putExtras(bundle);
    }

    private void resolveIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mUsername = extras.getString("username");
            mPhone = extras.getString("phone");
            mUuid = extras.getString("uuid");
            mToken = extras.getString("token");
            mAgentName = extras.getString("agentName");
            mAgentNumber = extras.getString("certNum");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requires the controller created in initViews.
        mRegisterSetPwdController.unregisterEventBus();
    }
}
