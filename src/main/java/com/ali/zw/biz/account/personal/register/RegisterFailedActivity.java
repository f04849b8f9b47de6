/*
 * Shows the result when a registration hits a phone number that is already in use, or when
 * retrieving a number fails. The "classname" extra selects the case. The phone number triggers a
 * retrievePhoneValid query, and updateData fills in the owner's details and stores mBackMobile,
 * serialnum and setupnum1. The "forgetPwdFail" marker shows a failure text with a masked number
 * read from SharedPreferences. Two flags set by the query decide whether the take-back button
 * opens GetBackMobileSendMsgCodeActivity or shows an error toast. getIntentData saves the phone
 * under "mobile_phone", which the failure case later reads.
 */
package com.ali.zw.biz.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.api.RetrievePhoneTooOftenException;
import com.ali.zw.biz.account.model.personal.RetrievePhoneValidBean;
import com.ali.zw.biz.account.ui.password.ConfirmAccountActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class RegisterFailedActivity extends BaseActivity {

  @BindView(com.ali.zw.router.R.id.rl_back) RelativeLayout rlBack;
  @BindView(com.ali.zw.router.R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_register_phone) TextView tvRegisterPhone;
  @BindView(R.id.tv_used_account) TextView tvUsedAccount;
  @BindView(R.id.tv_user) TextView tvUser;
  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.tv_user_id) TextView tvUserId;
  @BindView(R.id.tv_auth_level) TextView tvAuthLevel;
  @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
  @BindView(R.id.tv_login) TextView tvLogin;
  @BindView(R.id.tv_take_back_phone_num) TextView tvTakeBackPhoneNum;
  @BindView(R.id.tv_make_sure_user_id) TextView tvMakeSureUserId;
  /**
   * Holds either a phone number or the "forgetPwdFail" marker, both taken from the "classname"
   * extra.
   */
  private String mMobile;
  private String mBackMobile;
    private String serialnum;
    private String setupnum1;
  /**
   * Set by the query callbacks and read by setTvTakeBackPhoneNum.
   */
  private boolean isTooOften = false;
  private boolean isValidFailed = false;

  /**
   * The phone number travels under the "classname" key; FLAG_ACTIVITY_SINGLE_TOP reuses this
   * screen if it is already on top.
   */
  public static Intent intentFor(Context context, String mobile) {
    Intent intent = new Intent(context, RegisterFailedActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("classname", mobile);
    intent.putExtras(bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }

  public static Intent intentForShowFailInfo(Context context) {
    Intent intent = new Intent(context, RegisterFailedActivity.class);
    Bundle bundle = new Bundle();
    // The marker value sends initViews into the retrieval-failure branch.
    bundle.putString("classname", "forgetPwdFail");
    intent.putExtras(bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }

  @Override public int initLayout() {
    return R.layout.activity_reset_register;
  }

  @Override public void initViews() {

        // Without the extra, the layout keeps its default texts and no query is made.
        if(mMobile == null){
            return;
        }

        if(mMobile.equals("forgetPwdFail")){  // 找回失败
            // The stored value needs at least four characters for the substrings below; for
            // example, "12345678901" becomes "123" + "****" + "8901".
            String mobile_phone = SharedPreferencesUtil.getString("mobile_phone", "");

            String prefix = mobile_phone.substring(0, 3);
            String postfix = mobile_phone.substring(mobile_phone.length() - 4);

            String filterMobilePhone = prefix + "****" + postfix;

            tvTitle.setText("浙江政务服务网");
            tvRegisterPhone.setText("取回失败");
            tvUsedAccount.setText("您输入的身份信息与手机号"+filterMobilePhone+"原有绑定的身份信息相同，一个人最多只能注册一个实名账号，您可直接使用该手机号或者身份证号登录【浙江政务服务网】APP。");
            tvUsedAccount.setTextColor(getResources().getColor(com.mpaas.R.color.black_333));

        }else{
            tvTitle.setText("注册");
            tvRegisterPhone.setText("手机号" + mMobile);

            PhoneRegisteredPresenter presenter = new PhoneRegisteredPresenter();
            // Success clears both flags. RetrievePhoneTooOftenException sets isTooOften; other
            // errors show a message and set isValidFailed.
            presenter.retrievePhoneValid(mMobile)
                    .subscribe(
                            bean -> {
                                // updateData fills in the views and the take-back values before
                                // the flags are cleared.
                                updateData(bean);
                                isTooOften = false;
                                isValidFailed = false;
                            },
                            e -> {
                                if (e instanceof RetrievePhoneTooOftenException) {
                                    isTooOften = true;
                                } else {
                                    isValidFailed = true;
                                    Tools.showToast("校验失败，请稍后重试");
                                }
                            });
        }
  }

  @OnClick(R.id.tv_take_back_phone_num) void setTvTakeBackPhoneNum() {
    // A validation failure takes precedence over the rate limit; only when both flags are false is
    // the next screen opened, using the values stored by updateData.
    if (isValidFailed) {
      Tools.showToast("校验失败，请稍后重试");
    } else if (!isTooOften){
      startActivity(GetBackMobileSendMsgCodeActivity.intentFor(this, mBackMobile,serialnum,setupnum1));
    } else {
      Tools.showToast("手机号码取回超过限制");
    }
  }

  @OnClick(R.id.tv_forget_pwd) void setTvForgetPwd() {
    // Opens account confirmation with argument 0.
    startActivity(ConfirmAccountActivity.intentFor(this,0));
  }

  /**
   * Goes to login through the intent that returns to the index.
   */
  @OnClick(R.id.tv_login) void setTvLogin() {
    startActivity(LoginActivity.intentForBackIndex(this));
  }

  @OnClick(com.ali.zw.router.R.id.rl_back) void setRlBack() {
    finish();
  }

  @Override public void addListeners() {

  }

  @Override public void getIntentData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mMobile = bundle.getString("classname");
        // Only real numbers are saved, so the marker never overwrites the stored phone.
        if(mMobile != null && !mMobile.equals("forgetPwdFail")){
            SharedPreferencesUtil.putString("mobile_phone", mMobile);
        }

    }
  }

  @Override public void findViews() {
  }

  private void updateData(RetrievePhoneValidBean bean) {
    // Levels "1", "2" and "3" set the registered texts; any other value skips the switch but still
    // fills the fields below it.
    switch (bean.getAuthlevel()) {
      case "1":
          tvAuthLevel.setText("已被注册");
        break;
      case "2":
          tvAuthLevel.setText("已被注册");
          tvMakeSureUserId.setText("您就是" + bean.getUsername() + "吗？请：");
          tvUser.setVisibility(View.VISIBLE);
          tvUserName.setVisibility(View.VISIBLE);
          tvUserId.setVisibility(View.VISIBLE);
        break;
      case "3":
          tvUser.setVisibility(View.VISIBLE);
          tvUserName.setVisibility(View.VISIBLE);
          tvUserId.setVisibility(View.VISIBLE);
          // Regtype "2" or "5" shows the quick-registration message instead of the registered
          // label.
          if(bean.getRegtype().equals("2") || bean.getRegtype().equals("5")){
              tvUsedAccount.setText("您在使用支付宝相关城市服务时，已快捷注册了政务服务网账号。请直接登录，不可重复注册。");
          }else{
              tvAuthLevel.setText("已被注册");
          }
          tvMakeSureUserId.setText("您就是" + bean.getUsername() + "吗？请：");
        break;
      default:
        break;
    }
    // The take-back tip appears for every level except "1", including unknown ones.
    if (!bean.getAuthlevel().equals("1")) {
      String takeBackTip =
          String.format(
              "请注意：一个人只可注册一个实名账号，无法重复注册！如果您确实不是" + bean.getUsername() + "，可使用<font color='#1492ff'>%s</font>，继续完成注册。", " “取回手机号所有权” ");
      tvTakeBackPhoneNum.setText(Html.fromHtml(takeBackTip));
    }
    tvUserName.setText("姓名：" + bean.getUsername());
    tvUserId.setText("身份证号：" + bean.getIdcard());
    // These three values feed the take-back button; serialnum is also saved in SharedPreferences.
    mBackMobile = bean.getMobilephone();
      serialnum = bean.getSerialnum();
      SharedPreferencesUtil.putString("serialnum",serialnum);
      setupnum1 = bean.getSetupnum1();
  }
}
