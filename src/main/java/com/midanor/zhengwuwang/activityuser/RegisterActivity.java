/*
 * Registration screen where a user enters a phone number and an SMS code before moving on to set a
 * password. The get-code button checks the phone format, starts a countdown and asks
 * SendVCodeController to send a code. The Next button asks CheckRegisterCodeController to check
 * the code, and checkCode forwards both values to SetPasswordActivity. Text and focus listeners
 * keep the two buttons' clickable state and the clear icon in line with the fields. Lifecycle
 * hooks report the page to two analytics agents, cancel requests under TAG on stop and unregister
 * both controllers on destroy.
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

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.UserAgreementActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller_user.CheckRegisterCodeController;
import com.midanor.zhengwuwang.controller_user.SendVCodeController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity{

    /**
     * Tag given to CancelAllRequestWithTag in onStop; it is static but not final.
     */
    private static String TAG = "Register";
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView btnGetVerification;
    private TextView tvAgreement;
    private SendVCodeController mSendVCodeController;
    private CheckRegisterCodeController mCheckRegisterCodeController;
    private EditText  etInputPhone,etInputVerification;
    private ImageView ivClear;
    @Override
    public int initLayout() {
        return R.layout.activity_user_register;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout)findViewById(R.id.rl_back);
        tvNext = (TextView)findViewById(R.id.btn_next);
        btnGetVerification = (TextView) findViewById(R.id.btn_get_verification);
        tvAgreement = (TextView)findViewById(R.id.tv_agreement);
        etInputPhone =(EditText) findViewById(R.id.et_input_phone);
        etInputVerification = (EditText)findViewById(R.id.et_input_verification);
        ivClear = (ImageView)findViewById(R.id.iv_clear);
    }

    @Override
    public void initViews() {
        // Both controllers are built around this activity, and the click handlers and onDestroy
        // use them, so they must exist before any click or destroy.
        mSendVCodeController = new SendVCodeController(this);
        mCheckRegisterCodeController = new CheckRegisterCodeController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so each start pairs with its end.
        MobclickAgent.onPageStart("注册账号");
        DataStatisticAgent.pageStart("注册账号");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册账号");
        DataStatisticAgent.pageEnd("注册账号");
    }

    @Override
    public void addListeners() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: phone format, then a non-empty code, then the tap filter;
                // the first two failures show their own toast, while filtered taps are dropped
                // silently.
                if (Tools.isMobile(etInputPhone.getText().toString())) {
                    if (Tools.isNotEmp(etInputVerification.getText().toString())) {
                        // A tap that ClickFilter.isFastClick(3000) flags sends no check request.
                        if(!ClickFilter.isFastClick(3000)) {
                            mCheckRegisterCodeController.checkRegisterCode(etInputPhone.getText().toString(), etInputVerification.getText().toString());
                        }
                    } else {
                        Tools.showToast(getString(R.string.write_vcode));
                    }
                } else {
                    Tools.showToast(getString(R.string.write_phone_number));
                }
            }
        });
        btnGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tools.isMobile(etInputPhone.getText().toString())){
                    // The countdown runs 60000 ms in 1000 ms steps, about 60 ticks, and is started
                    // before the send request whatever its outcome; each valid tap builds a new
                    // timer.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
                    mCountDownTimerUtils.start();
                    mSendVCodeController.sendVCode(etInputPhone.getText().toString());
                    etInputVerification.requestFocus();
                }else {
                    Tools.showToast(R.string.write_phone_number);
                }
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnToActivity(UserAgreementActivity.class);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Tools.isMobile(etInputPhone.getText().toString())){
                    // While the button label contains this text, its background and clickable
                    // state are left alone, so editing the phone cannot re-enable it
                    // mid-countdown.
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        btnGetVerification.setClickable(true);
                    }
                    // With a valid phone, Next is enabled only if a code is already typed; an
                    // empty code leaves Next in its previous state here, since only the code
                    // watcher disables it in that case.
                    if (!etInputVerification.getText().toString().equals("")){
                        tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        tvNext.setClickable(true);
                    }
                }else {
                    if (!btnGetVerification.getText().toString().contains("秒后重发")) {
                        btnGetVerification.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        btnGetVerification.setClickable(false);
                    }
                    // An invalid phone always disables Next, whatever the code field holds.
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                    tvNext.setClickable(false);
                }
                // The clear icon shows whenever the phone field has any text, even an invalid
                // number.
                if(!etInputPhone.getText().toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        etInputPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The icon is visible only while the phone field both has focus and holds text;
                // losing focus always hides it.
                if (hasFocus){
                    if(!etInputPhone.getText().toString().equals("")){
                        ivClear.setVisibility(View.VISIBLE);
                    }else {
                        ivClear.setVisibility(View.INVISIBLE);
                    }
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field also triggers the phone watcher, which disables Next and,
                // outside a countdown, the get-code button.
                etInputPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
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
                // Next is enabled only when the phone is valid and the code is non-empty; for
                // example, deleting the last code character with a valid phone disables it again.
                if (Tools.isMobile(etInputPhone.getText().toString()) && !etInputVerification.getText().toString().equals("")){
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                    tvNext.setClickable(true);
                }else {
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                    tvNext.setClickable(false);
                }
            }
        });
    }
    /**
     * Passes the phone and code under the keys "etInputPhone" and "etInputVerification" to
     * SetPasswordActivity, keeping this screen on the back stack so returning shows the filled
     * fields.
     */
    public void checkCode() {
        Bundle bundle = new Bundle();
        bundle.putString("etInputPhone", etInputPhone.getText().toString());
        bundle.putString("etInputVerification",etInputVerification.getText().toString());
        turnToActivityWithoutFinish(SetPasswordActivity.class, bundle);
    }
    @Override
    public void getIntentData() {

    }



    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending requests filed under TAG once the screen is no longer visible.
        ZhengwuwangApplication.CancelAllRequestWithTag(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both controllers are unregistered from the event bus here, pairing with their creation
        // in initViews.
        mSendVCodeController.unregisterEventBus();
        mCheckRegisterCodeController.unregisterEventBus();
    }
}
