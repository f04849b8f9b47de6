/*
 * Collects the second step of legal-person registration: a username, mobile number, SMS code, and
 * the agent's name and ID number. Tapping next validates the form locally and then asks
 * DoUserNameVerifyController to verify the username. getNewUsername sends the agent details to
 * FrAgentPresenter, and its checkPass callback submits the SMS code to
 * RegisterCheckCodeController. registerCheckCodeToken then forwards the resulting token, together
 * with the form values, to LegalPersonRegisterSetPwdActivity. The uuid read from the launching
 * intent and the agent values cached by getNewUsername are shared across these steps. The
 * controllers and the presenter are created in initViews and released in onDestroy.
 */
package com.midanor.zhengwuwang.activityuser;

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

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.UserAgreementActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.DoUserNameVerifyController;
import com.midanor.zhengwuwang.controller_legal.FrGetCodeController;
import com.midanor.zhengwuwang.controller_legal.RegisterCheckCodeController;
import com.midanor.zhengwuwang.presenter.FrAgentPresenter;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;

import java.util.regex.Pattern;

public class LegalPersonRegisterNextActivity extends BaseActivity implements FrAgentPresenter.FrAgentView.CheckResultCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_input_user_name)
    EditText etInputUserName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_verification)
    EditText etInputVerification;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_get_verification)
    TextView btnGetVerification;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * ptrTotal fixes the length and the allowed alphabet. Each of the other three reports whether
     * one character class appears anywhere in the name; they are wrapped in .* because matches()
     * must cover the whole string.
     */
    private Pattern ptrTotal = Pattern.compile("([a-zA-Z0-9]|_){6,18}");
    private Pattern ptrDgt = Pattern.compile(".*\\d.*");
    private Pattern ptrLtr = Pattern.compile(".*[a-zA-Z].*");
    private Pattern ptrUdrl = Pattern.compile(".*_.*");

    private String uuid;
    private FrGetCodeController mRegisterGetCodeController;
    private RegisterCheckCodeController mRegisterCheckCodeController;
    private DoUserNameVerifyController mDoUserNameVerifyController;
    @BindView(R.id.et_input_manager_name)
    EditText etAgentName;
    @BindView(R.id.et_input_manager_id)
    EditText etAgentNumber;

    private FrAgentPresenter mFrAgentPresenter;
    private String mAgentName;
    private String mAgentNumber;

    // 6-18 characters, combining exactly two of: digits, letters, underscore
    private boolean registerName(String username) {
        // Adds one for each class present and requires a total of 2. "abc123" scores 2 and passes,
        // while "abc_12" scores 3 and "abcdef" scores 1, so both fail. A 5- or 19-character name
        // fails ptrTotal before any counting matters.
        if (ptrTotal.matcher(username).matches() && (ptrDgt.matcher(username).matches() ? 1 : 0) + (ptrLtr.matcher(username).matches() ? 1 : 0) + (ptrUdrl.matcher(username).matches() ? 1 : 0) == 2) {
            return true;
        }
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_legal_personal_register;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        mRegisterGetCodeController = new FrGetCodeController(this);
        mRegisterCheckCodeController = new RegisterCheckCodeController(this);
        mDoUserNameVerifyController = new DoUserNameVerifyController(this);
        // The activity registers itself as the presenter's CheckResultCallback, so a successful
        // agent check comes back through checkPass.
        mFrAgentPresenter = new FrAgentPresenter();
        mFrAgentPresenter.setCheckResultCallback(this);
    }

    @Override
    public void addListeners() {
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every phone edit. A valid mobile number enables the code button, and
                // enables next only if a code is already typed. An invalid number disables next
                // regardless of the code field.
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    // While the code button's label contains the 秒后重发 text, its background and
                    // clickability are left untouched, so phone edits cannot re-enable it during
                    // the countdown.
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        btnGetVerification.setClickable(true);
                    }
                    if (!etInputVerification.getText().toString().equals("")) {
                        btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        btnNext.setClickable(true);
                    }
                } else {
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        btnGetVerification.setClickable(false);
                    }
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
                // Next is enabled only when both conditions hold, the same rule the phone watcher
                // applies, so the button state agrees whichever field changed last.
                if (Tools.isMobile(etInputPhone.getText().toString()) && !etInputVerification.getText().toString().equals("")) {
                    btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                    btnNext.setClickable(true);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                    btnNext.setClickable(false);
                }

            }
        });
    }

    @OnClick({R.id.rl_back, R.id.btn_next, R.id.btn_get_verification, R.id.tv_agreement})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_next:
                // Local validation runs first. A tap that ClickFilter.isFastClick(3000) flags is
                // then ignored, so repeated taps do not each send a username verification.
                if (checkFormNotEmpty()) {
                    if (!ClickFilter.isFastClick(3000)) {
                        mDoUserNameVerifyController.doUserNameVerify(etInputUserName.getText().toString());
                    }
                }
                break;
            case R.id.btn_get_verification:
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    // 60000 ms with 1000 ms ticks gives a 60-step countdown on the button. It
                    // starts before the request is sent, and a new timer is created on each
                    // accepted tap.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                    countDownTimerUtils.start();
                    // The "0" and "3" arguments are the same ones passed to registerCheckCode in
                    // checkPass, so the code is requested and checked with matching parameters.
                    mRegisterGetCodeController.registerGetCode("0", etInputPhone.getText().toString(), "3");
                    etInputVerification.requestFocus();
                } else {
                    Tools.showToast(R.string.write_phone_number);
                }
                break;
            case R.id.tv_agreement:
                turnToActivity(UserAgreementActivity.class);
                break;
            default:
                break;

        }
    }

    public boolean checkFormNotEmpty() {
        boolean flag = true;
        // The username, phone and code checks are chained, so only the first failing one shows a
        // toast. The two agent checks below run independently: an empty phone plus an empty agent
        // name yields two toasts and a result of false.
        if (!registerName(etInputUserName.getText().toString())) {
            flag = false;
            Tools.showToast("请输入6-18位字母、数字、下划线两者组合");
        } else if (!Tools.isMobile(etInputPhone.getText().toString())) {
            flag = false;
            Tools.showToast(getString(R.string.write_phone_number));
        } else if (!Tools.isNotEmp(etInputVerification.getText().toString())) {
            flag = false;
            Tools.showToast(getString(R.string.write_vcode));
        }
        if (TextUtils.isEmpty(etAgentName.getText())) {
            flag = false;
            Tools.showToast(getString(R.string.input_agent_name));
        }
        if (TextUtils.isEmpty(etAgentNumber.getText())) {
            flag = false;
            Tools.showToast(getString(R.string.input_agent_id_card));
        }
        return flag;
    }

    /**
     * Caches the agent name and number in fields before calling the presenter, because
     * registerCheckCodeToken later reads these fields rather than the EditTexts. It is not called
     * from within this class.
     */
    public void getNewUsername() {
        mAgentName = etAgentName.getText().toString();
        mAgentNumber = etAgentNumber.getText().toString();
        mFrAgentPresenter.checkAgentInfo(mAgentName, mAgentNumber);
    }

    @Override
    public void checkPass() {
        // Reads the phone and code from the fields at callback time, so any edits made while the
        // agent check was pending are what gets submitted.
        mRegisterCheckCodeController.registerCheckCode("0", etInputPhone.getText().toString(), etInputVerification.getText().toString(), "3");
    }

    public void registerCheckCodeToken(String token) {
        // mAgentName and mAgentNumber are null here unless getNewUsername ran first. uuid is null
        // if the launching intent carried no "classname" extra.
        startActivity(LegalPersonRegisterSetPwdActivity.intentFor(LegalPersonRegisterNextActivity.this, etInputUserName.getText().toString(), etInputPhone.getText().toString(), uuid, token, mAgentName, mAgentNumber));
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The uuid is taken from the "classname" extra and passed unchanged to the
            // set-password step.
            uuid = bundle.getString("classname");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the event bus registrations of the three controllers and the presenter
        // subscription, all of which were created in initViews.
        super.onDestroy();
        mRegisterGetCodeController.unregisterEventBus();
        mRegisterCheckCodeController.unregisterEventBus();
        mFrAgentPresenter.unsubscribe();
        if (mDoUserNameVerifyController != null) {
            mDoUserNameVerifyController.unregisterEventBus();
        }
    }
}
