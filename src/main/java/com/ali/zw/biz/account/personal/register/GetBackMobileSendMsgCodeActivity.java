/*
 * Verifies a security code as the step that takes back a phone number. The screen starts with the
 * mobile number, serialnum and setupnum1 from the intent. initViews shows the number, requests a
 * code at once and starts a 60-second countdown on the resend button. The next button is enabled
 * only while the code field is non-empty. It sends serialnum, setupnum1 and the entered code to
 * validateCaptcha, and on success opens IdentityAuthenticationActivity with the returned
 * setupnum2. initViews reads mMobile and serialnum, so getIntentData must fill them before it
 * runs.
 */
package com.ali.zw.biz.account.personal.register;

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

import com.ali.zw.biz.account.personal.IdentityAuthenticationActivity;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.CountDownTimerUtils;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class GetBackMobileSendMsgCodeActivity extends BaseActivity {

  @BindView(R.id.btn_get_verification) TextView btnGetVerification;
  @BindView(R.id.et_get_verification) EditText etGetVerification;
  @BindView(R.id.et_input_id) EditText etInputId;
  @BindView(R.id.iv_clear) ImageView ivClear;
    @BindView(R.id.tv_send_title)
    TextView tvSendTitle;
    private String mMobile;
    private CountDownTimerUtils mCountDownTimer;
  @BindView(com.ali.zw.router.R.id.rl_back) RelativeLayout rlBack;
  @BindView(com.ali.zw.router.R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_your_mailbox_or_phone)
    TextView tvYourMailboxOrPhone;
  @BindView(R.id.tv_next) TextView tvNext;
    /**
     * Step tokens from the previous screen; both are sent back unchanged when the code is
     * validated.
     */
    String serialnum;
    String setupnum1;
    PhoneRegisteredPresenter mPresenter;

    /**
     * Bundle keys here must match the ones read in getIntentData.
     */
    public static Intent intentFor(Context context,String mobile,String serialnum,String Setupnum1) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("serialnum", serialnum);
        bundle.putString("setupnum1", Setupnum1);
        Intent intent = new Intent(context, GetBackMobileSendMsgCodeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

  @Override public int initLayout() {
    return R.layout.activity_user_get_verification_code;
  }

  @Override public void initViews() {
    tvTitle.setText("安全校验");
    tvSendTitle.setText("已发送校验码到您的手机");
    tvYourMailboxOrPhone.setText(mMobile);
    // The presenter must exist before sendCaptcha runs on the next line.
    mPresenter = new PhoneRegisteredPresenter();
      sendCaptcha();
    // 60000 ms total with a 1000 ms tick gives 60 ticks on the resend button.
    mCountDownTimer = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
    mCountDownTimer.start();
  }


    /**
     * Sends a code for serialnum; a success toast or the message ExceptionResolver gives for the
     * error is shown.
     */
    private void sendCaptcha() {
        mPresenter.sendCaptcha(serialnum)
                  .subscribe(
                          ()-> Tools.showToast("验证码发送成功"),
                          e -> Tools.showToast(ExceptionResolver.msgFor(e)));
    }

  @Override public void addListeners() {
    etGetVerification.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Enabled state and background follow the field: any text enables tvNext, and clearing it
        // disables it again.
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
      public void onClick(View v) {
        // The code is checked again here, so an empty field only shows the prompt even if the
        // button is clickable.
        if (!etGetVerification.getText().toString().equals("")) {
                // Taps that ClickFilter reports as fast within a 3000 ms window are dropped, so
                // repeated taps do not send several validations.
                if (ClickFilter.isFastClick(3000)) {
                    return;
                }

                  // The validation result supplies setupnum2, which the identity screen needs for
                  // the next step.
                  mPresenter.validateCaptcha(serialnum,setupnum1,etGetVerification.getText().toString())
                            .subscribe(
                                    bean -> startActivity(IdentityAuthenticationActivity.intentForRetrievePhone(GetBackMobileSendMsgCodeActivity.this,bean.getSetupnum2())),
                                    e -> Tools.showToast(ExceptionResolver.msgFor(e)));

        } else {
          Tools.showToast(getString(R.string.write_vcode));
        }
      }
    });
    btnGetVerification.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          sendCaptcha();
        // Each resend requests a new code and creates and starts a fresh 60-second countdown.
        mCountDownTimer = new CountDownTimerUtils(btnGetVerification, 60000, 1000);
        mCountDownTimer.start();
      }
    });

      rlBack.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              finish();
          }
      });
  }

  @Override public void getIntentData() {
    Bundle bundle = getIntent().getExtras();
    // Without extras, all three fields stay null.
    if (bundle != null) {
      mMobile = bundle.getString("mobile");
      serialnum = bundle.getString("serialnum");
        setupnum1 = bundle.getString("setupnum1");
    }
  }

  @Override public void findViews() {

  }

  @Override protected void onDestroy() {
    // Only the most recently created timer is referenced, so that is the one cancelled.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }
}
