/*
 * Handles the SMS step of legal-person login: it shows the target phone, sends a code when the
 * page opens and on each captcha press, and logs in with the typed code. LegalRegisterPresenter
 * sends the codes and LegalLoginPresenter performs the login. legalLoginSuccessV3 then fetches
 * user info, and getUserInfoSuccess opens MainActivity and finishes. Both presenters are released
 * in onDestroy.
 */
package com.alibaba.zjzwfw.account.legallogin;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.ui.widget.CaptchaButton;
import com.ali.zw.biz.main.MainActivity;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.zjzwfw.account.legallogin.data.LoginPrepareResult;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginContract;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginPresenter;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalRegisterPresenter;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class LegalLoginSendCodeActivity extends BaseActivity implements LegalLoginContract.ILegalLoginView {

  private LegalRegisterPresenter mRegisterPresenter;
  private TextView mTvTip;
  private EditText mSendCodeEtx;
  private CaptchaButton mSendCodeBtn;
  private TextView mNextBtn;
  private String mPhone;
  private String mUserId;
  /**
   * Forwarded to MainActivity as "showLegalAuthTip".
   */
  private boolean mFromRegister;
  private LegalLoginPresenter mLoginPresenter;

  @Override public int initLayout() {
    return com.eldero.android.zhejiang.activity.R.layout.activity_legal_login_send_code;
  }

  /**
   * Both presenters are created here because initViews sends the first code right away and needs
   * mRegisterPresenter to exist.
   */
  @Override public void getIntentData() {
    mPhone = getIntent().getStringExtra("phone");
    mUserId = getIntent().getStringExtra("userId");
    mFromRegister = getIntent().getBooleanExtra("fromRegister", false);
    mRegisterPresenter = new LegalRegisterPresenter(this);
    mLoginPresenter = new LegalLoginPresenter(this);
  }

  @Override public void findViews() {
    super.findViews();
    mNextBtn = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.btn_next);
    mSendCodeBtn = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.btn_captcha);
    mSendCodeEtx = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_input_verification);
    mTvTip = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_input_phone);
  }

  @Override public void initViews() {
    SpannableString spanString = new SpannableString("我们已向 " + mPhone + " 发送验证码短信，请查看短信并输入验证码");
    RelativeSizeSpan span = new RelativeSizeSpan(1.5f);
    // Enlarges characters 5 to 16. The prefix "我们已向 " is 5 characters, so an 11-digit phone fills
    // indexes 5–15, and index 16 is the space after it.
    spanString.setSpan(span, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvTip.setText(spanString);
    // Starts the countdown and sends a code as soon as the page opens, without waiting for a
    // button press.
    mSendCodeBtn.start();
    sendCode();
    findViewById(com.ali.zw.router.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  private void sendCode() {
    Map<String, Object> map = new HashMap<>();
    map.put("action", "7");
    map.put("mobilePhone", mPhone);
    mRegisterPresenter.sendCode(map);
  }

  @Override public void addListeners() {
    mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Restarts the countdown before each resend request.
        mSendCodeBtn.start();
        sendCode();
      }
    });
    mNextBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //去登录，不是去注册
        if (mSendCodeEtx.getText() != null && !TextUtils.isEmpty(mSendCodeEtx.getText().toString())) {
          Map<String, String> loginType = new HashMap<>();
          // The credential carries loginType "2", userId and verifyCode. The outer request uses
          // loginType "phone" with the phone as identifier.
          loginType.put("loginType", "2");
          loginType.put("userId", mUserId);
          loginType.put("verifyCode", mSendCodeEtx.getText().toString());
          Map<String, Object> loginRequest = new HashMap<>();
          loginRequest.put("loginType", "phone");
          loginRequest.put("identifier", mPhone);
          loginRequest.put("credential", loginType);
          mLoginPresenter.doLogin(loginRequest);
        } else {
          ToastUtil.showToast("验证码输入错误");
        }
      }
    });
  }

  /**
   * Empty contract callbacks; this page has no prepare step and no face step.
   */
  @Override public void loginPrepareSuccess(LoginPrepareResult result) {

  }

  @Override public void faceInitSuccess(String outerOrderNo, String bizNo) {

  }

  /**
   * Tracks success, then fetches user info with both tokens; the result arrives at
   * getUserInfoSuccess.
   */
  @Override public void legalLoginSuccessV3(String accessToken, String ssoToken) {
    trackSendCodeSuccessEvent();
    mLoginPresenter.getUserInfo(accessToken, ssoToken);
  }

  /**
   * Unlike the face page, this always opens MainActivity and finishes, and there is no loading
   * dialog to dismiss.
   */
  @Override public void getUserInfoSuccess() {
    AccountPsidHelper.getInstance().refreshPsid();
    Intent intent = new Intent(LegalLoginSendCodeActivity.this, MainActivity.class);
    intent.putExtra("showLegalAuthTip", mFromRegister);
    startActivity(intent);
    finish();
  }

  private void trackSendCodeSuccessEvent() {
    Map<String, String> props = new HashMap<>();
    props.put("action", "success");
    ZWMonitorUtils.traceClickEvent("Page_Legal_CodeAuth", "login_v4_event_legal", props);
  }

  /**
   * Each presenter is released through its own method: destroy for registration, onDestroy for
   * login.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mRegisterPresenter != null) {
      mRegisterPresenter.destroy();
    }
    if (mLoginPresenter != null) {
      mLoginPresenter.onDestroy();
    }
  }
}
