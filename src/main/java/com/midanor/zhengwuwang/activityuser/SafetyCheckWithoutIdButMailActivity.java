/*
 * Runs the mail half of a security check. On open it asks a controller to send a code to an email
 * address, starts a 60-second countdown on the resend button, and lets the user submit the typed
 * code. The int extra type picks the flow: 0 uses the stored serialnum and email with the
 * find-password controllers, and any other value uses the passed email with the registration
 * controllers. getIntentData has to run before initViews, because the branch reads type and
 * mEmail. getCheckCodeToken forwards a token to ResetAccountPasswordActivity, and onDestroy
 * unregisters whichever controllers were built and cancels the timer.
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
import com.midanor.zhengwuwang.controller_user.FindPwdSendMailCodeController;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfMailIdController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithoutIdButMailActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvSendTitle;
    private TextView tvYourMailboxOrPhone;
    private TextView btnGetVerification;
    private EditText etGetVerification;

    /**
     * Defaults to 0 when the extra is absent or no extras arrive, which selects the find-password
     * branch; any nonzero value selects registration.
     */
    private int type;//判断注册和找回密码的标记
    private FindPwdSendMailCodeController mFindPwdSendMailCodeController;//找回账号和密码下发邮箱验证码
    private SafetyCheckOfMailIdController mSafetyCheckOfMailIdController;//点击下一步。地址是忘记账号和密码
    /**
     * Only carried forward to ResetAccountPasswordActivity in getCheckCodeToken; it is never sent
     * to the controllers here.
     */
    private String mAccount;
    private String mEmail;//传入过来邮箱，用于注册时候使用

    private RegisterCheckCodeController mRegisterCheckCodeController;//安全校验邮箱地址，地址是注册场景
    private FrGetCodeController mFrGetCodeController;//获取注册场景验证码
    /**
     * Replaced on each resend and kept as a field, so the previous instance can be cancelled and
     * onDestroy can stop the live one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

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
        tvSendTitle.setText("已发送校验码到您的邮箱");
        // Only one pair of controllers is created per screen, so the other pair stays null and
        // every later use must follow the same type test.
        if (type == 0) {
            tvYourMailboxOrPhone.setText(SharedPreferencesUtil.getString("email", ""));//邮箱
            mFindPwdSendMailCodeController = new FindPwdSendMailCodeController(this);
            mSafetyCheckOfMailIdController = new SafetyCheckOfMailIdController(this);
            mFindPwdSendMailCodeController.findPwdSendemailcode(SharedPreferencesUtil.getString("serialnum", ""));//找回密码下发邮件接口
        } else {
            tvYourMailboxOrPhone.setText(mEmail);//邮箱
            mRegisterCheckCodeController = new RegisterCheckCodeController(this);
            mFrGetCodeController = new FrGetCodeController(this);
            mFrGetCodeController.registerGetCode("1", mEmail, "0");
        }
        // 60000 ms in 1000 ms steps gives a countdown of 60 one-second ticks on the resend button,
        // started together with the first code request above.
        mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics SDKs get the title text as the page name, so the end calls in onPause
        // must pass the same string to pair with these.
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
                // Reads the field rather than s. Empty input greys the next button and marks it
                // unclickable, and any character re-enables it.
                if (etGetVerification.getText().toString().equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
            }
        });
        // setOnClickListener makes the view clickable again, so at start the next button is
        // clickable despite the empty field. The emptiness test inside onClick is what blocks an
        // empty submit and shows the toast.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etGetVerification.getText().toString().equals("")) {
                    // This braceless if governs the whole type if/else below. A submit goes out
                    // only when isFastClick(3000) returns false; otherwise the tap is dropped
                    // without a message.
                    if (!ClickFilter.isFastClick(3000))
                        if (type == 0) {
                            // Find-password check sends the stored serialnum and setupnum1 with
                            // the typed code; missing preferences become empty strings.
                            mSafetyCheckOfMailIdController.inputMail(SharedPreferencesUtil.getString("serialnum", ""),
                                    SharedPreferencesUtil.getString("setupnum1", ""), etGetVerification.getText().toString());
                        } else {
                            // Registration check with the same email as the code request; the
                            // first argument is "1" here and "0" on the phone screen.
                            mRegisterCheckCodeController.registerCheckCode("1", mEmail,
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
                if (type == 0) {
                    mFindPwdSendMailCodeController.findPwdSendemailcode(SharedPreferencesUtil.getString("serialnum", ""));//找回密码下发邮件接口
                } else {
                    mFrGetCodeController.registerGetCode("1", mEmail, "0");
                }
                // Cancelling first keeps the old timer from ticking on the same button alongside
                // the new one. The resend itself is not throttled by ClickFilter.
                if (mCountDownTimerUtils != null) {
                    mCountDownTimerUtils.cancel();
                }
                mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                mCountDownTimerUtils.start();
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
     * Builds the next screen's extras from the token plus the type and account received in the
     * intent; optType is "1" here and "0" in the phone variant.
     */
    public void getCheckCodeToken(String token) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("token", token);
        bundle.putString("account", mAccount);
        bundle.putString("optType", "1");
        turnToActivity(ResetAccountPasswordActivity.class, bundle);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            mAccount = bundle.getString("account");
            mEmail = bundle.getString("email");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each controller is null-checked because initViews created only the pair for the chosen
        // type.
        if (mFindPwdSendMailCodeController != null) {
            mFindPwdSendMailCodeController.unregisterEventBus();
        }
        if (mSafetyCheckOfMailIdController != null) {
            mSafetyCheckOfMailIdController.unregisterEventBus();
        }
        if (mFrGetCodeController != null) {
            mFrGetCodeController.unregisterEventBus();
        }
        if (mRegisterCheckCodeController != null) {
            mRegisterCheckCodeController.unregisterEventBus();
        }
        // Stops further ticks from touching btnGetVerification after the activity is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
