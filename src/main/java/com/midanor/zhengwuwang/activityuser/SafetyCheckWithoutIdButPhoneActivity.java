/*
 * Runs the phone half of the same security check, using the shared layout and the same control
 * flow as the mail screen. On open an SMS code is requested and a 60-second resend countdown
 * starts. The typed code is then submitted for verification. The type extra chooses between the
 * find-password path (type 0: stored serialnum and mobile_phone) and the registration path (any
 * other value: the passed phone). getCheckCodeToken hands the token, type and account to
 * ResetAccountPasswordActivity with optType "0". onDestroy releases the timer and whichever
 * controllers exist.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.FrGetCodeController;
import com.midanor.zhengwuwang.controller_legal.RegisterCheckCodeController;
import com.midanor.zhengwuwang.controller_user.FindPwdSendCodeController;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfPhoneIdController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithoutIdButPhoneActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvSendTitle;
    private TextView tvYourMailboxOrPhone;
    private TextView btnGetVerification;
    private EditText etGetVerification;

    /**
     * Stays 0 if the extras are missing, so the screen then follows the find-password path.
     */
    private int type;//判断注册和找回密码的标记
    private FindPwdSendCodeController mFindPwdSendCodeController;//找回账号和密码下发手机验证码
    private SafetyCheckOfPhoneIdController mSafetyCheckOfPhoneIdController;//点击下一步。地址是忘记账号和密码
    private RegisterCheckCodeController mRegisterCheckCodeController;//安全校验手机号，地址是注册场景
    private FrGetCodeController mFrGetCodeController;//获取注册场景验证码
    /**
     * Not used for any request here; only forwarded by getCheckCodeToken.
     */
    private String mAccount;
    /**
     * Read only on the registration path; on the find-password path the shown number comes from
     * the stored mobile_phone preference instead.
     */
    private String mPhone;//用于注册
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    public int initLayout() {
        return R.layout.activity_user_get_verification_code;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);

        tvSendTitle = (TextView) findViewById(R.id.tv_send_title);
        tvYourMailboxOrPhone = (TextView) findViewById(R.id.tv_your_mailbox_or_phone);
        btnGetVerification = (TextView) findViewById(R.id.btn_get_verification);
        etGetVerification = (EditText) findViewById(R.id.et_get_verification);
    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        tvSendTitle.setText("已发送校验码到您的手机");
        // The branch relies on getIntentData having already filled type and mPhone; the
        // controllers left unbuilt here stay null for the screen's lifetime.
        if (type == 0) {
            tvYourMailboxOrPhone.setText(SharedPreferencesUtil.getString("mobile_phone", ""));//手机号
            mSafetyCheckOfPhoneIdController = new SafetyCheckOfPhoneIdController(this);
            mFindPwdSendCodeController = new FindPwdSendCodeController(this);
            mFindPwdSendCodeController.findPwdSendsmscode(SharedPreferencesUtil.getString("serialnum", ""));//找回密码下发短信接口
        } else {
            tvYourMailboxOrPhone.setText(mPhone);//手机号
            mRegisterCheckCodeController = new RegisterCheckCodeController(this);
            mFrGetCodeController = new FrGetCodeController(this);
            // The first argument is "0" here, where the mail screen passes "1", with the same
            // trailing "0".
            mFrGetCodeController.registerGetCode("0", mPhone, "0");
        }
        // A 60000 ms span ticking every 1000 ms, counted down on btnGetVerification.
        countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the title text set in initViews, matched by the end calls in onPause.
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
        etGetVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles both clickability and background on every edit: an empty field shows the
                // no-pressed shape, non-empty text shows the pressed shape.
                if (etGetVerification.getText().toString().equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
            }
        });
        // Registering this listener sets the button clickable, which overrides the disabled state
        // until the first edit, so the empty check below is the real guard.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etGetVerification.getText().toString().equals("")) {
                    // With no braces this if wraps the whole if/else that follows. A tap that
                    // ClickFilter reports as fast within 3000 is ignored with no feedback.
                    if (!ClickFilter.isFastClick(3000))
                        if (type == 0) {
                            // Unset preferences are read as empty strings and still sent.
                            mSafetyCheckOfPhoneIdController.inputPhone(SharedPreferencesUtil.getString("serialnum", ""),
                                    SharedPreferencesUtil.getString("setupnum1", ""),
                                    etGetVerification.getText().toString());
                        } else {
                            mRegisterCheckCodeController.registerCheckCode("0", mPhone,
                                    etGetVerification.getText().toString(), "0");
                        }
                } else {
                    Tools.showToast(getString(R.string.write_vcode));
                }
            }
        });
        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend calls the same controller method as initViews, chosen by the same
                // type test, so the matching controller is non-null.
                if (type == 0) {
                    mFindPwdSendCodeController.findPwdSendsmscode(SharedPreferencesUtil.getString("serialnum", ""));//找回密码下发短信接口
                } else {
                    mFrGetCodeController.registerGetCode("0", mPhone, "0");
                }
                // The earlier countdown is cancelled before a fresh one starts, so only one timer
                // drives the button.
                if (countDownTimerUtils != null) {
                    countDownTimerUtils.cancel();
                }
                countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                countDownTimerUtils.start();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same bundle keys as the mail screen, differing only in optType, so
     * ResetAccountPasswordActivity can tell the two sources apart by that value.
     */
    public void getCheckCodeToken(String token) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("token", token);
        bundle.putString("account", mAccount);
        bundle.putString("optType", "0");
        turnToActivity(ResetAccountPasswordActivity.class, bundle);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            mAccount = bundle.getString("account");
            mPhone = bundle.getString("phone");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first here, so no tick reaches the button during teardown.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        // Null checks are needed because only the controllers for one type were ever created.
        if (mFindPwdSendCodeController != null) {
            mFindPwdSendCodeController.unregisterEventBus();
        }
        if (mSafetyCheckOfPhoneIdController != null) {
            mSafetyCheckOfPhoneIdController.unregisterEventBus();
        }
        if (mFrGetCodeController != null) {
            mFrGetCodeController.unregisterEventBus();
        }
        if (mRegisterCheckCodeController != null) {
            mRegisterCheckCodeController.unregisterEventBus();
        }
    }
}
