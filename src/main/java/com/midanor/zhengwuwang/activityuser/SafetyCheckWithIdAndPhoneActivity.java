/*
 * Runs a security-check screen where the user enters a code sent by SMS to their stored phone
 * number together with an ID value. During setup it asks the SMS controller for the first code and
 * starts a 60-second countdown on the resend button. Text watchers on the code and ID fields make
 * Next clickable only while both are non-empty. Next hands the serial number, a stored step value,
 * the code and the ID to the phone-check controller. The two controllers are built in initViews
 * and unregistered from the event bus in onDestroy, which therefore relies on initViews having
 * run.
 */
package com.midanor.zhengwuwang.activityuser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.FindPwdSendCodeController;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfPhoneIdController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithIdAndPhoneActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private EditText etGetVerification;
    private TextView tvSendTitle;
    private TextView tvYourMailboxOrPhone;
    private TextView btnGetVerification;
    private EditText etInputId;
    private RelativeLayout rlInputId;
    private ImageView ivClear;
    /**
     * Sends SMS codes for the stored "serialnum"; used once at setup and again on each resend
     * press.
     */
    private FindPwdSendCodeController mFindPwdSendCodeController;


    /**
     * Receives the final submission of serial number, step value, code and ID from the Next
     * button.
     */
    private SafetyCheckOfPhoneIdController mSafetyCheckOfPhoneIdController;

    @Override
    public int initLayout() {
        // The mail variant uses the same layout; this screen shows its ID row by setting
        // visibility in initViews.
        return R.layout.activity_user_get_verification_code;
    }

    @Override
    public void findViews() {
        // Every other method reads these view fields, so they have to be resolved before the rest
        // of setup uses them.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvSendTitle = (TextView) findViewById(R.id.tv_send_title);
        tvYourMailboxOrPhone = (TextView) findViewById(R.id.tv_your_mailbox_or_phone);
        btnGetVerification = (TextView) findViewById(R.id.btn_get_verification);
        etGetVerification = (EditText) findViewById(R.id.et_get_verification);
        rlInputId = (RelativeLayout) findViewById(R.id.rl_input_id);
        etInputId = (EditText) findViewById(R.id.et_input_id);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        rlInputId.setVisibility(View.VISIBLE);
        tvSendTitle.setText("已发送校验码到您的手机");
        // Shows the stored phone number, or nothing if "mobile_phone" is absent, since the default
        // is the empty string.
        tvYourMailboxOrPhone.setText(SharedPreferencesUtil.getString("mobile_phone", ""));
        mFindPwdSendCodeController = new FindPwdSendCodeController(this);
        mSafetyCheckOfPhoneIdController = new SafetyCheckOfPhoneIdController(this);
        // The first SMS is requested right away, so the resend button is needed only for later
        // codes.
        mFindPwdSendCodeController.findPwdSendsmscode(SharedPreferencesUtil.getString("serialnum", ""));
        // The timer is held only in a local variable; with 60000 ms and 1000 ms ticks it counts 60
        // one-second steps on the resend button.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title text set in initViews is used as the page name, so the start and end events
        // match.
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
                // Each watcher fires only for its own field, so both fields are checked on every
                // change; for example, an empty code with ID text typed keeps Next disabled.
                if (etGetVerification.getText().toString().equals("") || etInputId.getText().toString().equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
            }
        });
        etInputId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etGetVerification.getText().toString().equals("") || etInputId.getText().toString().equals("")) {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                // The clear icon appears as soon as the ID field has any text and disappears when
                // it is emptied.
                if (etInputId.getText().toString().equals("")) {

                    ivClear.setVisibility(View.INVISIBLE);
                } else {

                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etInputId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the icon, even when text remains in the ID field.
                if (hasFocus && !etInputId.getText().toString().equals("")) {

                    ivClear.setVisibility(View.VISIBLE);
                } else {

                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptying the field triggers the ID watcher, which turns Next off as well.
                etInputId.setText("");
                ivClear.setVisibility(View.INVISIBLE);

            }
        });

        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sends a new SMS code and starts a separate 60-second countdown on the
                // same button.
                mFindPwdSendCodeController.findPwdSendsmscode(SharedPreferencesUtil.getString("serialnum", ""));
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                countDownTimerUtils.start();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code field is checked. Next can still be pressed with empty fields
                // before any watcher has run, because setOnClickListener marks the view clickable,
                // and that case ends in the toast.
                if (!etGetVerification.getText().toString().equals("")) {
                    // Submission goes ahead only when ClickFilter.isFastClick returns false for
                    // the 3000 interval passed in.
                    if (!ClickFilter.isFastClick(3000)) {
                        // Preference values that were never stored are passed as empty strings
                        // rather than null.
                        mSafetyCheckOfPhoneIdController.inputPhoneWithId(SharedPreferencesUtil.getString("serialnum", ""),
                                SharedPreferencesUtil.getString("setupnum1", ""), etGetVerification.getText().toString(), etInputId.getText().toString());
                    }
                } else {
                    Tools.showToast(getString(R.string.write_vcode));
                }
            }
        });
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls dereference the controllers created in initViews, so that setup has to have
        // happened before destruction.
        mFindPwdSendCodeController.unregisterEventBus();
        mSafetyCheckOfPhoneIdController.unregisterEventBus();
    }
}
