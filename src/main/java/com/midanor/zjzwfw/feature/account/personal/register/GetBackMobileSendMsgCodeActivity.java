/*
 * Runs the SMS-code step of taking back a phone number. getIntentData stores the mobile, serial
 * number and first step number from the launch extras. initViews relies on those values: it shows
 * the mobile, requests a code once and starts a 60-second countdown on the resend button. Typing
 * any text enables the next button, which validates the code with the serial number and step
 * number. On success it opens identity authentication with the second step number from the
 * response; failures of either call appear as toasts worded by ExceptionResolver.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.personal.IdentityAuthenticationActivity;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;

public class GetBackMobileSendMsgCodeActivity extends BaseActivity {

    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_send_title)
    TextView tvSendTitle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.btn_get_verification)
    TextView btnGetVerification;
    @BindView(com.midanor.zjzwfw.account.R.id.et_input_id)
    EditText etInputId;
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_your_mailbox_or_phone)
    TextView tvYourMailboxOrPhone;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_clear)
    ImageView ivClear;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_get_verification)
    EditText etGetVerification;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_next)
    TextView tvNext;
    private String mMobile;
    /**
     * Serial number from the caller, sent with both the code request and the validation.
     */
    private String serialnum;
    /**
     * Step token from the caller, used only by validateCaptcha.
     */
    private String setupnum1;
    /**
     * Created in initViews; sendCaptcha and the next button both use it, so neither may run before
     * initViews.
     */
    private PhoneRegisteredPresenter mPresenter;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_get_verification_code;
    }

    /**
     * The three keys written here must match those read back in getIntentData; a null argument is
     * stored and later read back as null.
     */
    public static Intent intentFor(Context context, String mobile, String serialnum, String setupnum1) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("serialnum", serialnum);
        bundle.putString("setupnum1", setupnum1);
        Intent intent = new Intent(context, GetBackMobileSendMsgCodeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        tvSendTitle.setText("已发送校验码到您的手机");
        // mMobile is null here if the activity was started without extras.
        tvYourMailboxOrPhone.setText(mMobile);
        mPresenter = new PhoneRegisteredPresenter();

        sendCaptcha();//主动发送一次验证码

        // Counts 60000 ms in 1000 ms steps, that is 60 ticks, on the resend button, starting as
        // soon as the first code is requested.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        countDownTimerUtils.start();
    }

    /**
     * Requests a code for serialnum; success shows a fixed toast and failure shows the message
     * ExceptionResolver builds from the throwable.
     */
    private void sendCaptcha() {
        mPresenter.sendCaptcha(serialnum)
                .subscribe(() -> Tools.showToast("验证码发送成功"),
                        throwable -> Tools.showToast(ExceptionResolver.msgFor(throwable)));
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
                // Reads the field rather than s; any non-empty text, even a single space, makes
                // the button clickable with the pressed style, and clearing it reverts both.
                if (!etGetVerification.getText().toString().equals("")) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_no_pressed_shape);
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows the write_vcode string instead of calling the server.
                if (!etGetVerification.getText().toString().equals("")) {
                    // The request is sent only when ClickFilter.isFastClick, given a 3 * 1000
                    // window, returns false.
                    if (!ClickFilter.isFastClick(3 * 1000)) {
                        mPresenter.validateCaptcha(serialnum, setupnum1, etGetVerification.getText().toString()).subscribe(item -> {
                            // Only setupnum2 from the response is handed on, and this activity is
                            // not finished, so back returns here.
                            startActivity(IdentityAuthenticationActivity.intentForRetrievePhone(GetBackMobileSendMsgCodeActivity.this, item.getSetupnum2()));
                        }, throwable -> {
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        });
                    }
                } else {
                    Tools.showToast(getString(com.eldero.android.zhejiang.activity.R.string.write_vcode));
                }
            }
        });
        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap requests a new code and creates a new countdown on the same button,
                // with no reference kept to the earlier one.
                sendCaptcha();
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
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

    @Override
    public void getIntentData() {
        // Missing extras leave all three fields null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMobile = bundle.getString("mobile");
            serialnum = bundle.getString("serialnum");
            setupnum1 = bundle.getString("setupnum1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
