/*
 * Verification step that sends a code to the phone and checks what the user types. getIntentData
 * reads mobile, serialnum and setupnum1 from the extras. initViews shows the number, asks
 * GetMobileSendMsgCodeController to send a code for serialnum, and starts a 60-second countdown on
 * the resend button. Typing toggles the next button, and next passes serialnum, setupnum1 and the
 * typed code to GetMobileValiCodeController.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.GetMobileSendMsgCodeController;
import com.midanor.zhengwuwang.controller_user.GetMobileValiCodeController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 发送验证码到手机
 */
public class GetBackMobileSendMsgCodeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_title)
    TextView tvSendTitle;
    @BindView(R.id.tv_your_mailbox_or_phone)
    TextView tvYourMailboxOrPhone;
    @BindView(R.id.et_input_id)
    EditText etInputId;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_get_verification)
    EditText etGetVerification;
    @BindView(R.id.btn_get_verification)
    TextView btnGetVerification;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private GetMobileSendMsgCodeController mGetMobileSendMsgCodeController;
    private GetMobileValiCodeController mGetMobileValiCodeController;
    /**
     * Comes from the extras; it stays null if none were passed and is then sent as null.
     */
    private String serialnum;
    private String mMobile;
    private String setupnum1;

    @Override
    public int initLayout() {
        return R.layout.activity_user_get_verification_code;
    }

    @Override
    public void findViews() {


    }

    @Override
    public void initViews() {

        tvTitle.setText("安全校验");
        tvSendTitle.setText("已发送校验码到您的手机");
        tvYourMailboxOrPhone.setText(mMobile);

        mGetMobileSendMsgCodeController = new GetMobileSendMsgCodeController(this);
        mGetMobileValiCodeController = new GetMobileValiCodeController(this);
        mGetMobileSendMsgCodeController.getMobileSendMsgCode(serialnum);

        // 60000 ms in total, ticking every 1000 ms (60 ticks), shown on the resend button.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is read from the title each time; the title is set once in initViews, so
        // start and end names match.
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clickability and background change together, so the button looks disabled
                // whenever the code field is empty.
                if (!etGetVerification.getText().toString().equals("")) {

                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked again because setOnClickListener makes a view clickable, so next can be
                // tapped before any text has been typed.
                if (!etGetVerification.getText().toString().equals("")) {

                    // A tap that ClickFilter.isFastClick(3000) reports as a fast repeat is
                    // dropped, so the same code is not submitted twice.
                    if (!ClickFilter.isFastClick(3000)) {
                        mGetMobileValiCodeController.getMobileValiCode(serialnum, setupnum1, etGetVerification.getText().toString());
                    }
                } else {
                    Tools.showToast(getString(R.string.write_vcode));
                }
            }
        });
        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap requests another code for the same serialnum and starts a new
                // countdown.
                mGetMobileSendMsgCodeController.getMobileSendMsgCode(serialnum);

                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                countDownTimerUtils.start();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getIntentData() {

        // Must run before initViews, which shows mMobile and sends with serialnum.
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {

            mMobile = bundle.getString("mobile");
            serialnum = bundle.getString("serialnum");
            setupnum1 = bundle.getString("setupnum1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initViews created both controllers; otherwise these fields are null.
        mGetMobileSendMsgCodeController.unregisterEventBus();
        mGetMobileValiCodeController.unregisterEventBus();
    }
}
