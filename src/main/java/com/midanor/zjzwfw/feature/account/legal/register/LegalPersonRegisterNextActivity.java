/*
 * Collects a user name, mobile number, SMS code, and an agent's name and ID number, then hands
 * them to LegalPersonRegisterSetPwdActivity. Text watchers make the next button clickable only
 * while the phone passes Tools.isMobile and the code is non-empty. A tap on next validates the
 * form, ignores fast repeats and asks DoUserNameVerifyController to verify the name.
 * getNewUsername checks the agent fields and asks FrAgentPresenter to verify them; with this
 * activity registered as its callback, a pass arrives at checkPass, which sends the SMS code for
 * checking. registerCheckCodeToken then opens the password screen, and onDestroy detaches the
 * controllers and stops any countdown.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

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

import com.midanor.zhengwuwang.activity.UserAgreementActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.DoUserNameVerifyController;
import com.midanor.zhengwuwang.controller_legal.FrGetCodeController;
import com.midanor.zhengwuwang.controller_legal.RegisterCheckCodeController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.biz.account.legal.agent.FrAgentPresenter;
import com.eldero.android.zhejiang.activity.R;

import java.util.regex.Pattern;

/**
 * Implementing CheckResultCallback is what lets FrAgentPresenter call checkPass on this activity
 * once the agent check passes.
 */
public class LegalPersonRegisterNextActivity extends BaseActivity implements FrAgentPresenter.FrAgentView.CheckResultCallback {

    @BindView(R.id.et_input_user_name)
    EditText etInputUserName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_verification)
    EditText etInputVerification;
    @BindView(R.id.et_input_manager_name)
    EditText etAgentName;
    @BindView(R.id.et_input_manager_id)
    EditText etAgentNumber;
    @BindView(com.midanor.dtbase.R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_get_verification)
    TextView btnGetVerification;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;

    private FrGetCodeController mRegisterGetCodeController;
    private RegisterCheckCodeController mRegisterCheckCodeController;
    private DoUserNameVerifyController mDoUserNameVerifyController;
    private FrAgentPresenter mFrAgentPresenter;
    /**
     * Set only in getNewUsername, and read later by registerCheckCodeToken. If getNewUsername has
     * not run by then, null is forwarded to the next screen.
     */
    private String mAgentName;
    private String mAgentNumber;
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Comes from the "classname" extra and stays null when the intent has no extras. It is
     * forwarded unchanged to the password screen.
     */
    private String uuid;

    /**
     * matches() is applied to the whole string, so ptrTotal rejects anything shorter than 6 or
     * longer than 18 characters, or containing a character outside letters, digits and underscore.
     * The other three patterns only test whether each kind occurs at least once.
     */
    private Pattern ptrTotal = Pattern.compile("([a-zA-Z0-9]|_){6,18}");
    private Pattern ptrDgt = Pattern.compile(".*\\d.*");
    private Pattern ptrLtr = Pattern.compile(".*[a-zA-Z].*");
    private Pattern ptrUdrl = Pattern.compile(".*_.*");

    // 6-18 letters, digits or underscores, using exactly two of these three kinds
    private boolean registerName(String name) {
        if (ptrTotal.matcher(name).matches()) {
            int matchCount = 0;
            if (ptrDgt.matcher(name).matches()) {
                matchCount++;
            }
            if (ptrLtr.matcher(name).matches()) {
                matchCount++;
            }
            if (ptrUdrl.matcher(name).matches()) {
                matchCount++;
            }
            // Example: "abc123" counts letter and digit, giving 2, and passes. "abc_123" counts 3
            // and fails, and "abcdefg" counts 1 and fails.
            if (matchCount == 2) {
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
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        mRegisterGetCodeController = new FrGetCodeController(this);
        mRegisterCheckCodeController = new RegisterCheckCodeController(this);
        mDoUserNameVerifyController = new DoUserNameVerifyController(this);
        // The callback must be registered before checkAgentInfo is called, or a pass would have no
        // receiver.
        mFrAgentPresenter = new FrAgentPresenter();
        mFrAgentPresenter.setCheckResultCallback(this);
    }

    @Override
    public void addListeners() {
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whenever the button's text contains the resend marker, its look and clickability
                // are left as already set. Typing therefore never re-enables the code button while
                // that text is shown.
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        btnGetVerification.setClickable(true);
                    }
                    // The phone watcher enables next only when a code is already typed, but it
                    // disables next on any invalid phone. This mirrors the rule in the code
                    // watcher below, so both fields agree whichever one changes last.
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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

    @OnClick({com.midanor.dtbase.R.id.rl_back, com.midanor.dtbase.R.id.btn_next, R.id.tv_agreement, R.id.btn_get_verification})
    void btnClick(View view) {
        switch (view.getId()) {
            case com.midanor.dtbase.R.id.rl_back:
                finish();
                break;
            case R.id.btn_get_verification:
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    // The timer is kept in a field so onDestroy can cancel it; it runs 60000 ms
                    // with 1000 ms ticks on btnGetVerification. The timer starts before the
                    // request is sent, so the button changes state at once.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                    countDownTimerUtils.start();
                    mCountDownTimerUtils = countDownTimerUtils;
                    mRegisterGetCodeController.registerGetCode("0", etInputPhone.getText().toString(), "3");
                    etInputVerification.requestFocus();
                } else {
                    Tools.showToast(R.string.write_phone_number);
                }
                break;
            case com.midanor.dtbase.R.id.btn_next:
                if (checkFormNotEmpty()) {
                    // The fast-click filter runs after validation, so repeated taps on an invalid
                    // form still show their toasts. Only a valid form is throttled, at 3000 ms.
                    if (ClickFilter.isFastClick(3000)) {
                        return;
                    }
                    mDoUserNameVerifyController.doUserNameVerify(etInputUserName.getText().toString());
                }
                break;
            case R.id.tv_agreement:
                turnToActivity(UserAgreementActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Validates format as well as presence. Name, phone and code form a chain where only the first
     * failure shows a toast, while both agent checks run regardless. For example, a bad name plus
     * an empty agent name gives two toasts and returns false.
     */
    public boolean checkFormNotEmpty() {
        boolean result = true;
        if (registerName(etInputUserName.getText().toString())) {
            if (Tools.isMobile(etInputPhone.getText().toString())) {
                if (!Tools.isNotEmp(etInputVerification.getText().toString())) {
                    result = false;
                    Tools.showToast(getString(R.string.write_vcode));
                }
            } else {
                result = false;
                Tools.showToast(getString(R.string.write_phone_number));
            }
        } else {
            result = false;
            Tools.showToast("请输入6-18位字母、数字、下划线两者组合");
        }
        if (TextUtils.isEmpty(etAgentName.getText())) {
            result = false;
            Tools.showToast(getString(R.string.input_agent_name));
        }
        if (TextUtils.isEmpty(etAgentNumber.getText())) {
            result = false;
            Tools.showToast(getString(R.string.input_agent_id_card));
        }
        return result;
    }

    /**
     * Stops at the first failing check, so at most one toast shows. The presenter is called only
     * when both the name and the ID number pass AccountUtil's checks.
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
        mFrAgentPresenter.checkAgentInfo(mAgentName, mAgentNumber);
    }

    @Override
    public void checkPass() {
        // Sends the same "0" and "3" arguments that btnClick used to request the code, along with
        // the code the user typed.
        mRegisterCheckCodeController.registerCheckCode("0", etInputPhone.getText().toString(), etInputVerification.getText().toString(), "3");
    }

    public void registerCheckCodeToken(String token) {
        // The user name and phone are read from the fields at this moment, so any edits made since
        // the checks began are what gets passed on.
        startActivity(LegalPersonRegisterSetPwdActivity.intentFor(this, etInputUserName.getText().toString(), etInputPhone.getText().toString(), uuid, token, mAgentName, mAgentNumber));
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
        // The timer is cancelled only if one was started, since mCountDownTimerUtils stays null
        // until the code button is tapped with a valid phone.
        super.onDestroy();
        mRegisterGetCodeController.unregisterEventBus();
        mRegisterCheckCodeController.unregisterEventBus();
        mFrAgentPresenter.unsubscribe();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        if (mDoUserNameVerifyController != null) {
            mDoUserNameVerifyController.unregisterEventBus();
        }
    }
}
