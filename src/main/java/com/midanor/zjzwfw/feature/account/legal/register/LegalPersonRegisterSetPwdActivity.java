/*
 * Collects a new password twice and, when it passes the checks in btnClick, hands it to
 * RegisterSetPwdController together with the values carried in from the previous screen. intentFor
 * packs username, phone, uuid, token, agent name and certificate number into extras, getIntentData
 * copies them into the m* fields, and initViews creates the controller whose event-bus
 * registration onDestroy releases. Two text watchers keep the finish button's background and the
 * clear icons in step with whether the fields are empty. The eye icons switch each field between
 * masked and visible text.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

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

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.RegisterSetPwdController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.eldero.android.zhejiang.activity.R;

public class LegalPersonRegisterSetPwdActivity extends BaseActivity {

    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(com.midanor.dtnews.R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_clear_confirm)
    ImageView ivClearConfirm;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.iv_show_confirm_password)
    ImageView ivShowConfirmPassword;



    /**
     * These are filled only by resolveIntent and passed unchanged to registerSetPwd; a key missing
     * from the extras leaves its field null.
     */
    private String mUsername;
    private String mPhone;
    private String mUuid;
    private String mToken;
    private String mAgentName;
    private String mAgentNumber;

    private RegisterSetPwdController mRegisterSetPwdController;

    /**
     * The keys written here must match the ones read in resolveIntent; the certNum argument is
     * stored under "certNum" and read back into mAgentNumber.
     */
    public static Intent intentFor( Context base,  String username,  String phone,  String uuid,  String token, String agentName, String certNum) {
        Bundle b = new Bundle();
        b.putString("username", username);
        b.putString("phone", phone);
        b.putString("uuid", uuid);
        b.putString("token", token);
        b.putString("agentName", agentName);
        b.putString("certNum", certNum);
        return new Intent(base, LegalPersonRegisterSetPwdActivity.class).putExtras(b);
    }
    private void resolveIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, every m* field stays null.
        if (bundle != null) {
            mUsername= bundle.getString("username");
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
        // The controller is created here and released in onDestroy, so onDestroy depends on this
        // method having run.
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
                // The finish button only looks active when both fields are non-empty; only its
                // background changes, it stays clickable, and btnClick does the actual validation.
                if (!etConfirmPassword.getText().toString().equals("") && !etSetPassword.getText().toString().equals("")){
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // field does not shift when the icon hides.
                if (!etSetPassword.getText().toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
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
                // Any edit of the confirm field empties the first password when it holds fewer
                // than 6 characters and shows the too-short message. That setText fires the first
                // watcher, which hides ivClear and greys the finish button. For example, typing
                // into the confirm box while the first field holds "abc" wipes it. The check also
                // passes when the first field is already empty (length 0).
                if (etSetPassword.getText().toString().length()<6){
                    etSetPassword.setText("");
                    Tools.showToast(R.string.easy_fr_password);
                }
                if (!etSetPassword.getText().toString().equals("") && !etConfirmPassword.getText().toString().equals("")){
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }else {
                    tvFinish.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                if (!etConfirmPassword.getText().toString().equals("")){
                    ivClearConfirm.setVisibility(View.VISIBLE);
                }else {
                    ivClearConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @OnClick({com.midanor.dtbase.R.id.rl_back,R.id.iv_clear,
            R.id.iv_clear_confirm,R.id.iv_show_password,
            R.id.iv_show_confirm_password,com.midanor.dtnews.R.id.tv_finish})
    void btnClick(View view){
        // Every bound click ends up here and is dispatched by the id of the clicked view.
        switch (view.getId()){
            case com.midanor.dtbase.R.id.rl_back:
                finish();
                break;
            case R.id.iv_clear:
                etSetPassword.setText("");
                break;
            case R.id.iv_clear_confirm:
                etConfirmPassword.setText("");
                break;
            case R.id.iv_show_password:
                // The icon's selected state records whether the text is shown: selected means
                // visible, so clicking a selected icon masks the field again and switches back to
                // the closed-eye image.
                if (ivShowPassword.isSelected()) {
                    etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPassword.setSelected(false);
                    ivShowPassword.setImageResource(R.mipmap.close_eye);
                }
                else {
                    etSetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPassword.setSelected(true);
                    ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
                break;
            case R.id.iv_show_confirm_password:
                if (ivShowConfirmPassword.isSelected()){
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowConfirmPassword.setSelected(false);
                    ivShowConfirmPassword.setImageResource(R.mipmap.close_eye);
                }else {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowConfirmPassword.setSelected(true);
                    ivShowConfirmPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
                break;
            case com.midanor.dtnews.R.id.tv_finish:
                // The checks run in order and stop at the first failure: non-empty, more than 5
                // characters (so at least 6, the same limit as the watcher),
                // AccountUtil.validatePassword, then equality with the confirm field. For example,
                // "abc12" fails the length check and shows the too-short message. A matching
                // 6-character password that passes validatePassword reaches the controller.
                if (!etSetPassword.getText().toString().equals("")){
                    if (etSetPassword.getText().toString().length()>5){
                        if (AccountUtil.validatePassword(etSetPassword.getText())){
                            if (etSetPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
                                // Nothing is submitted when ClickFilter.isFastClick(3000) reports
                                // a fast click. The password sent is the confirm field's text,
                                // which at this point equals the first field.
                                if (!ClickFilter.isFastClick(3000)){
                                    mRegisterSetPwdController.registerSetPwd(mUuid,mUsername,
                                            mPhone,etConfirmPassword.getText().toString(), mToken, mAgentName, mAgentNumber);
                                }
                            }else {
                                // On a mismatch only the confirm field is cleared, so the user
                                // re-enters just the second copy.
                                etConfirmPassword.setText("");
                                Tools.showToast(R.string.confirm_password);
                            }
                        }else {
                            Tools.showToast(R.string.password_fr_format);
                        }
                    }else {
                        Tools.showToast(R.string.easy_fr_password);
                    }
                }else {
                    Tools.showToast(R.string.set_new_password);
                }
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
        // This releases the controller's event-bus subscription. mRegisterSetPwdController is
        // assigned in initViews, so this line depends on initViews having run.
        mRegisterSetPwdController.unregisterEventBus();
    }
}
