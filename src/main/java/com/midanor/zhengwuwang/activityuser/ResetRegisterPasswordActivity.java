/*
 * Lets the user choose and confirm a new password, then sends it to ForgetPwdSaveController
 * together with identity values taken from the launching Intent. getIntentData fills the identity
 * fields. initViews creates the controller that the Next handler and onDestroy both use, and
 * addListeners wires the input behaviour. Text watchers on both fields keep the Next button's
 * clickability and background in step with whether both fields hold text, while each clear icon
 * follows its field's content and focus. Pressing Next runs a chain of checks and submits only
 * when every check passes.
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

import butterknife.BindView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.ForgetPwdSaveController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class ResetRegisterPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(R.id.et_set_new_password)
    EditText etSetNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.iv_clear_1)
    ImageView ivClear1;
    @BindView(R.id.iv_clear_2)
    ImageView ivClear2;

    private ForgetPwdSaveController mForgetPwdSaveController;
    /**
     * Identity values copied from the Intent extras and passed unchanged to forgetPwdSave; each
     * stays null when the Intent carries no extras Bundle.
     */
    private String setupnum3;
    private String username;
    private String idnum;
    private String sex;
    private String nation;

    @Override
    public int initLayout() {
        return R.layout.activity_user_reset_account_password;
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
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("重置密码");
        // Unselected means the new-password field is masked; the eye click handler reads and flips
        // this state.
        ivShowPassword.setSelected(false);
        // Created here and released in onDestroy through unregisterEventBus, so onDestroy depends
        // on initViews having run.
        mForgetPwdSaveController = new ForgetPwdSaveController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name reported to both analytics agents is the title text set in initViews, and
        // onPause reports the same string to end the page.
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
                // Both fields are tested, not only this one, so Next is enabled only when neither
                // is empty; the confirm field's watcher repeats the same test.
                if (etSetNewPassword.getText().toString().equals("") || etConfirmNewPassword.getText().toString()
                        .equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                if (!etSetNewPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else ivClear1.setVisibility(View.INVISIBLE);
            }
        });
        // When the field loses focus the clear icon is hidden even if text remains; on regaining
        // focus it shows only if the field is non-empty.
        etSetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etSetNewPassword.getText().toString().equals("")) {
                    ivClear1.setVisibility(View.VISIBLE);
                } else ivClear1.setVisibility(View.INVISIBLE);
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
                if (etSetNewPassword.getText().toString().equals("") || etConfirmNewPassword.getText().toString()
                        .equals("")) {                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                if (!etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else ivClear2.setVisibility(View.INVISIBLE);
            }
        });
        etConfirmNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etConfirmNewPassword.getText().toString().equals("")) {
                    ivClear2.setVisibility(View.VISIBLE);
                } else ivClear2.setVisibility(View.INVISIBLE);
            }
        });
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the password is currently shown, so this branch masks it again;
                // only the new-password field is toggled and the confirm field keeps its input
                // type.
                if (ivShowPassword.isSelected()){
                    etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPassword.setSelected(false);
                    ivShowPassword.setImageResource(R.mipmap.close_eye);
                }else {
                    // The text class is combined with the visible-password variation.
                    etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPassword.setSelected(true);
                    ivShowPassword.setImageResource(R.mipmap.icon_eye_sel);
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, each with its own toast:
                // non-empty, then length, then format via Tools.ispsd, then equality with the
                // confirm field.
                if (Tools.isNotEmp(etSetNewPassword.getText().toString())) {
                    // Accepts 6 to 20 characters: a 5-character entry fails with easy_password,
                    // and so does a 21-character one.
                    if (etSetNewPassword.getText().toString().length() > 5 && etSetNewPassword.getText().toString()
                            .length() < 21) {
                        if (Tools.ispsd(etSetNewPassword.getText().toString())) {
                            if (etConfirmNewPassword.getText().toString().equals(etSetNewPassword.getText().toString
                                    ())) {
                                // When ClickFilter.isFastClick(3000) returns true the request is
                                // skipped, so repeated taps do not submit again.
                                if (!ClickFilter.isFastClick(3000)) {
                                    mForgetPwdSaveController.forgetPwdSave(setupnum3, etSetNewPassword.getText()
                                            .toString(), username, idnum, sex, nation);
                                }
                            } else {
                                // On a mismatch only the confirm field is cleared, leaving the new
                                // password in place; the cleared field's watcher then disables
                                // Next because it is empty.
                                etConfirmNewPassword.setText("");
                                Tools.showToast(getString(R.string.confirm_password));
                            }
                        } else Tools.showToast(R.string.password_format);
                    } else Tools.showToast(R.string.easy_password);
                } else Tools.showToast(getString(R.string.set_new_password));
            }
        });
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires this field's watcher, which disables Next and
                // hides this icon as well.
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
    protected void onDestroy() {
        super.onDestroy();
        mForgetPwdSaveController.unregisterEventBus();
    }
}
