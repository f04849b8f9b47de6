/*
 * Shows the screen where a user confirms binding an email address. The address comes from the
 * launching intent. A verification code is requested for it once the views are set up, and again
 * on each tap of the resend button. The typed code is then sent with the address to
 * MailSaveController, and turnToAty opens the success screen. Both controllers are unregistered
 * and any running countdown is cancelled when the activity is destroyed.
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
import com.midanor.zhengwuwang.bean.SaveEmailInfo;
import com.midanor.zhengwuwang.controller_user.MailBindController;
import com.midanor.zhengwuwang.controller_user.MailSaveController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class WriteMailVerificationActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvSendTitle;
    private TextView tvYourMailboxOrPhone;
    private TextView btnGetVerification;
    private EditText etGetVerification;
    /**
     * Address to bind, read from the intent extras. It is shown in tvYourMailboxOrPhone, and the
     * email checks and turnToAty read it back from that view.
     */
    private String mMail;
    private MailBindController mMailBindController;
    private MailSaveController mMailSaveController;
    /**
     * A new instance replaces this one on each request. It stays null if no request was made,
     * which onDestroy checks.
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
        tvTitle.setText("绑定邮箱");
        // Relies on mMail having been set by getIntentData before this runs.
        tvYourMailboxOrPhone.setText(mMail);
        tvSendTitle.setText("已发送校验码到您的邮箱");
        mMailBindController = new MailBindController(this);
        mMailSaveController = new MailSaveController(this);
        // Checks the displayed text rather than mMail, so a request is sent only when the shown
        // address passes Tools.isEmail. Otherwise only a toast appears and no countdown starts.
        if (Tools.isEmail(tvYourMailboxOrPhone.getText().toString())) {
            mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
            mCountDownTimerUtils.start();
            // 绑定邮箱
            mMailBindController.bindMail(mMail);
        } else {
            Tools.showToast(R.string.write_mailbox);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the title text set in initViews. The same name goes to both analytics
        // agents here and in onPause, so start and end events stay paired.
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
                // Only an empty string disables the button, so a code made only of spaces counts
                // as entered.
                if (!etGetVerification.getText().toString().equals("")) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
            }
        });
        // Resend repeats the initial request from initViews: it validates the shown address,
        // starts a fresh countdown on this button, then asks MailBindController to bind the
        // address again.
        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isEmail(tvYourMailboxOrPhone.getText().toString())) {
                    mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                    mCountDownTimerUtils.start();
                    // 绑定邮箱
                    mMailBindController.bindMail(mMail);
                } else {
                    Tools.showToast(R.string.write_mailbox);
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked here because setOnClickListener makes the view clickable. The disabled
                // look set in afterTextChanged therefore does not block taps made before any text
                // is typed.
                if (!etGetVerification.getText().toString().equals("")) {
                    // Drops the save when ClickFilter reports another tap within the 3000 window,
                    // so quick repeated taps send a single request.
                    if (!ClickFilter.isFastClick(3000)) {
                        mMailSaveController.saveMail(mMail, etGetVerification.getText().toString());
                    }
                } else {
                    Tools.showToast(getString(R.string.write_vcode));
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WriteMailVerificationActivity.this.finish();
            }
        });
    }

    @Override
    public void getIntentData() {
        // The address travels under the key "classname". getExtras() returns null when the
        // launching intent has no extras, so this screen must always be started with this bundle.
        mMail = getIntent().getExtras().getString("classname");
    }


    /**
     * Opens WriteMailBindSuccessActivity with "reset" set to "bind_mail" and the displayed address
     * under "phoneOrMail".
     */
    public void turnToAty(SaveEmailInfo saveEmailInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("reset", "bind_mail");
        bundle.putString("phoneOrMail", tvYourMailboxOrPhone.getText().toString());
        turnToActivity(WriteMailBindSuccessActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMailBindController.unregisterEventBus();
        mMailSaveController.unregisterEventBus();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

}
