/*
 * Runs a security-check screen where the user types a code mailed to their stored address plus an
 * ID value before moving on. When the screen is set up, it requests the first mail code through
 * the send controller and starts a 60-second countdown on the resend button. Watchers on the two
 * text fields keep Next enabled only while both hold text. Next passes the serial number, a stored
 * step value, the code and the ID to the check controller. Both controllers are created from this
 * activity in initViews and unregistered from the event bus in onDestroy, so initViews must have
 * run before the activity is destroyed.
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
import com.midanor.zhengwuwang.controller_user.FindPwdSendMailCodeController;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfMailIdController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithIdAndMailActivity extends BaseActivity {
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
     * Requests a mail code keyed by the stored "serialnum"; created in initViews and reused by the
     * resend button.
     */
    private FindPwdSendMailCodeController mFindPwdSendMailCodeController;
    private SafetyCheckOfMailIdController mSafetyCheckOfMailIdController;
    /**
     * Holds only the most recently started countdown, because each resend replaces it, so
     * onDestroy cancels that one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    public int initLayout() {
        // The phone variant uses the same layout; the ID row in it is made visible in initViews.
        return R.layout.activity_user_get_verification_code;
    }

    @Override
    public void findViews() {
        // All view fields are looked up here, and every later method dereferences them, so this
        // lookup has to happen first.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvSendTitle = (TextView) findViewById(R.id.tv_send_title);
        tvYourMailboxOrPhone = (TextView) findViewById(R.id.tv_your_mailbox_or_phone);
        btnGetVerification = (TextView) findViewById(R.id.btn_get_verification);
        etGetVerification = (EditText) findViewById(R.id.et_get_verification);
        etInputId = (EditText) findViewById(R.id.et_input_id);
        rlInputId = (RelativeLayout) findViewById(R.id.rl_input_id);
        ivClear = (ImageView) findViewById(R.id.iv_clear);

    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        rlInputId.setVisibility(View.VISIBLE);
        tvSendTitle.setText("已发送校验码到您的邮箱");
        // Shows the stored email; if "email" was never saved the label is blank, because the
        // default is the empty string.
        tvYourMailboxOrPhone.setText(SharedPreferencesUtil.getString("email", ""));
        mFindPwdSendMailCodeController = new FindPwdSendMailCodeController(this);
        mSafetyCheckOfMailIdController = new SafetyCheckOfMailIdController(this);
        // The first code is requested as soon as the screen is set up, so the user never presses
        // the button for the initial mail.
        mFindPwdSendMailCodeController.findPwdSendemailcode(SharedPreferencesUtil.getString("serialnum", ""));
        // 60000 ms in total with 1000 ms ticks gives 60 one-second steps on the resend button.
        mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page label is the title text set in initViews, so the start and end events pair up
        // under the same name.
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
                // Both fields are re-checked because each watcher fires only for its own field;
                // for example, code "123456" with an empty ID still leaves Next unclickable.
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
                // The clear icon follows only whether the ID field has text, separately from the
                // Next button state.
                if(etInputId.getText().toString().equals("")){

                    ivClear.setVisibility(View.INVISIBLE);
                }else{

                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etInputId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the icon even when text remains, so it shows only while the
                // ID field is being edited.
                if (hasFocus&&!etInputId.getText().toString().equals("")) {

                    ivClear.setVisibility(View.VISIBLE);
                } else {

                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting empty text fires the ID watcher, which also disables Next and hides the
                // icon.
                etInputId.setText("");
                ivClear.setVisibility(View.INVISIBLE);

            }
        });

        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sends a fresh mail code and starts a new 60-second countdown, which
                // replaces the one held in the field.
                mFindPwdSendMailCodeController.findPwdSendemailcode(SharedPreferencesUtil.getString("serialnum", ""));
                mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                mCountDownTimerUtils.start();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code field is checked here. The toast covers presses made while it is
                // empty, which can happen before either watcher has run, because
                // setOnClickListener marks the view clickable.
                if (!etGetVerification.getText().toString().equals("")) {
                    // The request is sent only when ClickFilter.isFastClick returns false; 3000 is
                    // the interval passed to that filter.
                    if (!ClickFilter.isFastClick(3000)) {
                        // The arguments are, in order: the stored serial number, the stored
                        // "setupnum1" value, the typed code and the typed ID. Missing preferences
                        // arrive as empty strings.
                        mSafetyCheckOfMailIdController.inputMailWithId(SharedPreferencesUtil.getString("serialnum", ""),
                                SharedPreferencesUtil.getString("setupnum1", ""), etGetVerification.getText().toString(),
                                etInputId.getText().toString());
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
        // Both controllers are dereferenced without a null check here, so they must already have
        // been created in initViews.
        mFindPwdSendMailCodeController.unregisterEventBus();
        mSafetyCheckOfMailIdController.unregisterEventBus();
        // The null check covers the case where no countdown has been assigned to the field yet.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }

    }
}
