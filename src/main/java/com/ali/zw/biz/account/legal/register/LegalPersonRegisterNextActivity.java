/*
 * Drives the second registration step for a legal-person account: the user name, phone,
 * verification code and an agent's name and ID number. Text watchers enable or disable the
 * get-code and next buttons as the phone and code fields change. Tapping next validates the form
 * locally, then asks DoUserNameVerifyController to check the user name. getNewUsername validates
 * the agent fields and hands them to FrAgentPresenter, whose callback checkPass submits the code
 * check. registerCheckCodeToken then opens the password screen with everything collected.
 * onDestroy cancels the countdown and releases each controller and the presenter.
 */
package com.ali.zw.biz.account.legal.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.controller_legal.DoUserNameVerifyController;
import com.ali.zw.biz.account.controller_legal.FrGetCodeController;
import com.ali.zw.biz.account.controller_legal.RegisterCheckCodeController;
import com.ali.zw.biz.account.legal.agent.FrAgentPresenter;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.common.activity.UserAgreementActivity;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.CountDownTimerUtils;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.regex.Pattern;

/**
 * Implements the presenter's CheckResultCallback; initViews registers this activity so the
 * presenter can call checkPass.
 */
public class LegalPersonRegisterNextActivity extends BaseActivity implements FrAgentPresenter.FrAgentView.CheckResultCallback {
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_verification)
    EditText etInputVerification;
    @BindView(R.id.btn_get_verification)
    TextView btnGetVerification;
    @BindView(R.id.et_input_user_name)
    EditText etInputUserName;
    @BindView(R.id.et_input_manager_name)
    EditText etAgentName;
    @BindView(R.id.et_input_manager_id)
    EditText etAgentNumber;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Taken from the "classname" extra in getIntentData; stays null when the intent has no extras,
     * and is forwarded unchanged to the password screen.
     */
    private String uuid;
    private FrGetCodeController mRegisterGetCodeController;
    private RegisterCheckCodeController mRegisterCheckCodeController;
    private DoUserNameVerifyController mDoUserNameVerifyController;
    /**
     * matches() anchors the whole string, so the name must be 6 to 18 characters, each a letter,
     * digit or underscore.
     */
    private Pattern ptrTotal = Pattern.compile("([a-zA-Z0-9]|_){6,18}");
    /**
     * This pattern and the next two each test whether at least one character of its class appears
     * anywhere in the name.
     */
    private Pattern ptrDgt = Pattern.compile(".*\\d.*");
    private Pattern ptrLtr = Pattern.compile(".*[a-zA-Z].*");
    private Pattern ptrUdrl = Pattern.compile(".*_.*");
    private FrAgentPresenter mFrAgentPresenter;
    /**
     * Set only in getNewUsername, then read by registerCheckCodeToken; both stay null until
     * getNewUsername runs.
     */
    private String mAgentName;
    private String mAgentNumber;
    /**
     * Held so onDestroy can cancel the countdown; it stays null until the get-code button is first
     * tapped with a valid phone.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Accepts a name only if it passes ptrTotal and has exactly two of the three character
     * classes: "abcdef1" counts 2 and passes, "abcdef" counts 1 and fails, and "abc_12" counts 3
     * and also fails.
     */
    private boolean registerName(String name) {
        if (ptrTotal.matcher(name).matches()) {
            int num = 0;
            if (this.ptrDgt.matcher(name).matches()) {
                // num is still 0 here, so this sets it to 1.
                num = 0 + 1;
            }
            if (this.ptrLtr.matcher(name).matches()) {
                num++;
            }
            if (this.ptrUdrl.matcher(name).matches()) {
                num++;
            }
            if (num == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_legal_personal_register;
    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        // Each controller gets this activity; onDestroy unregisters the event bus of each one.
        mRegisterGetCodeController = new FrGetCodeController(this);
        mRegisterCheckCodeController = new RegisterCheckCodeController(this);
        mDoUserNameVerifyController = new DoUserNameVerifyController(this);
        mFrAgentPresenter = new FrAgentPresenter();
        // The callback is set before any check can run, so checkPass has a receiver once the
        // presenter reports.
        mFrAgentPresenter.setCheckResultCallback(this);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListeners() {
        // Recomputes the state of both buttons on every edit of the phone field.
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    // While the get-code label contains 秒后重发, its style and clickability are left
                    // alone, so editing the phone cannot re-enable it during the countdown.
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        btnGetVerification.setClickable(true);
                    }
                    // Next is enabled only when the phone is valid and the code is non-empty; the
                    // code field's watcher applies the same rule from its side.
                    if (!etInputVerification.getText().toString().equals("")) {
                        btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        btnNext.setClickable(true);
                    }
                } else {
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        btnGetVerification.setClickable(false);
                    }
                    // An invalid phone always disables next, whatever the code field holds.
                    btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                    btnNext.setClickable(false);
                }
            }
        });

        etInputVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Tools.isMobile(etInputPhone.getText().toString()) &&
                        !etInputVerification.getText().toString().equals("")) {
                    btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                    btnNext.setClickable(true);

                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                    btnNext.setClickable(false);
                }
            }
        });
    }


    @OnClick({R.id.tv_agreement, R.id.btn_next, com.ali.zw.router.R.id.rl_back, R.id.btn_get_verification})
    void btnClick(View view) {
        switch (view.getId()) {
            case com.ali.zw.router.R.id.rl_back:
                finish();
                break;
            //点击获取验证码按钮
            case R.id.btn_get_verification:
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    // Each tap creates and starts a new timer and replaces the stored reference;
                    // the request and the focus move follow it.
                    mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                    mCountDownTimerUtils.start();
                    mRegisterGetCodeController.registerGetCode("0", etInputPhone.getText().toString(), "3");
                    etInputVerification.requestFocus();
                } else {
                    Tools.showToast(R.string.write_phone_number);
                }
                break;

            case R.id.btn_next:
                // Validation runs and shows its toasts before the fast-click filter, so the filter
                // is consulted only once the form passes.
                if (checkFormNotEmpty()) {
                    if (ClickFilter.isFastClick(3000)) {
                        return;
                    }
                    // Only the user-name check starts here; the agent and code checks are not
                    // called from this method.
                    mDoUserNameVerifyController.doUserNameVerify(etInputUserName.getText().toString());
                }
                break;

            case R.id.tv_agreement:
                turnToActivity(UserAgreementActivity.class);
                break;

        }
    }


    /**
     * Username, phone and code are nested, so at most the first failure among them is toasted. The
     * agent name and ID checks run regardless, so an empty name, empty agent name and empty ID
     * give three toasts and return false.
     */
    public boolean checkFormNotEmpty() {
        boolean ngFlag;

        if (this.registerName(this.etInputUserName.getText().toString())) {
            if (Tools.isMobile(etInputPhone.getText().toString())) {
                if (Tools.isNotEmp(etInputVerification.getText().toString())) {
                    ngFlag = true;
                } else {
                    Tools.showToast(this.getString(R.string.write_vcode));
                    ngFlag = false;
                }
            } else {
                Tools.showToast(this.getString(R.string.write_phone_number));
                ngFlag = false;
            }
        } else {
            Tools.showToast("请输入6-18位字母、数字、下划线两者组合");
            ngFlag = false;
        }

        if (TextUtils.isEmpty(etAgentName.getText())) {
            Tools.showToast(this.getString(R.string.input_agent_name));
            ngFlag = false;
        }

        if (TextUtils.isEmpty(etAgentNumber.getText())) {
            Tools.showToast(this.getString(R.string.input_agent_id_card));
            ngFlag = false;
        }

        return ngFlag;
    }


    /**
     * Reads the agent fields into the members before validating, so they hold the typed text even
     * if a format check fails and the method returns early.
     */
    public void getNewUsername() {
        mAgentName = etAgentName.getText().toString();
        mAgentNumber = etAgentNumber.getText().toString();

        if (!AccountUtil.validateIDName(mAgentName)) {
            Tools.showToast("姓名格式不符合规则");
            return;
        }

        if (!AccountUtil.validateIDNumber(mAgentNumber)) {
            Tools.showToast("身份证号码格式不符合规则");
            return;
        }

        // Only well-formed name and ID values reach the presenter; its result returns through the
        // callback set in initViews, whose checkPass is implemented here.
        mFrAgentPresenter.checkAgentInfo(mAgentName, mAgentNumber);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uuid = bundle.getString("classname");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        mRegisterGetCodeController.unregisterEventBus();
        mRegisterCheckCodeController.unregisterEventBus();
        mFrAgentPresenter.unsubscribe();
        // Of the three controllers and the presenter, only this one is null-checked; the others
        // are assumed created in initViews.
        if (mDoUserNameVerifyController != null){
            mDoUserNameVerifyController.unregisterEventBus();
        }

    }

    @Override
    public void checkPass() {
        // Submits the phone and code as they are in the fields now, not as they were when next was
        // tapped.
        mRegisterCheckCodeController.registerCheckCode("0", etInputPhone.getText().toString(),
                etInputVerification.getText().toString(), "3");
    }

    /**
     * Opens the password screen with the user name, phone, uuid, the given result and the agent
     * values captured by getNewUsername.
     */
    public void registerCheckCodeToken(String result) {
        startActivity(LegalPersonRegisterSetPwdActivity.intentFor(this,
                etInputUserName.getText().toString(),
                etInputPhone.getText().toString(),
                uuid,
                result,
                mAgentName,
                mAgentNumber));
    }

}
