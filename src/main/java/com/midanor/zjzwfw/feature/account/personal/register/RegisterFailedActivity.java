/*
 * Shows what happens when a phone number can't be used, and the classname extra picks one of two
 * modes. The marker forgetPwdFail shows a retrieval-failed notice built from the mobile saved in
 * preferences. Any other value is taken as the mobile: it is saved, and retrievePhoneValid is
 * asked who owns it. A successful result fills in the owner's name and ID. It also stores the
 * mobile to retrieve, the serial number and the step number, which the take-back button passes to
 * the code-entry screen. Two flags record a too-often or failed check and make that button show a
 * toast instead.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.biz.account.personal.register.GetBackMobileSendMsgCodeActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.account.api.RetrievePhoneTooOftenException;
import com.ali.zw.biz.account.model.personal.RetrievePhoneValidBean;
import com.midanor.zjzwfw.account.ui.password.ConfirmAccountActivity;
import com.midanor.zjzwfw.feature.account.LoginActivity;

/**
 * 取回手机号/提示登录/忘记密码页面
 */
public class RegisterFailedActivity extends BaseActivity {

    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_used_account)
    TextView tvUsedAccount;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_auth_level)
    TextView tvAuthLevel;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_make_sure_user_id)
    TextView tvMakeSureUserId;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_user)
    TextView tvUser;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_user_id)
    TextView tvUserId;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_login)
    TextView tvLogin;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_take_back_phone_num)
    TextView tvTakeBackPhoneNum;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    /**
     * Holds the classname extra, either the marker forgetPwdFail or the phone number being
     * registered.
     */
    private String mMobile;
    /**
     * Mobile returned by the ownership check; null until that check succeeds.
     */
    private String mBackMobile;
    private String serialnum;
    private String setupnum1;
    /**
     * Set when the check fails with RetrievePhoneTooOftenException; makes the take-back button
     * show a limit message.
     */
    private boolean isTooOften = false;
    /**
     * Set on any other check failure; takes precedence in the take-back handler.
     */
    private boolean isValidFailed = false;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_reset_register;
    }

    /**
     * The mobile goes under the classname key, the same key intentForShowFailInfo uses for its
     * marker. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead
     * of stacking a new one.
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
        bundle.putString("classname", "forgetPwdFail");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        if (mMobile != null) {
            if (mMobile.equals("forgetPwdFail")) {
                // Reads the number that getIntentData saved on an earlier launch with a real
                // mobile; the default is an empty string.
                String mobile = SharedPreferencesUtil.getString("mobile_phone","");
                // Keeps the first three and last four characters, e.g. 12345678901 becomes
                // 123****8901.
                String starMobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
                tvTitle.setText("浙江政务服务网");
                tvRegisterPhone.setText("取回失败");
                tvUsedAccount.setText("您输入的身份信息与手机号"+starMobile+"原有绑定的身份信息相同，一个人最多只能注册一个实名账号，您可直接使用该手机号或者身份证号登录【浙江政务服务网】APP。");
                tvUsedAccount.setTextColor(getResources().getColor(icinfo.eztcertsdk.R.color.black_333));
            } else {//手机验证
                tvTitle.setText("注册");

                tvRegisterPhone.setText("手机号" + mMobile);

                PhoneRegisteredPresenter mPresenter = new PhoneRegisteredPresenter();
                mPresenter.retrievePhoneValid(mMobile).subscribe((item) -> {
                    updateData(item);
                    isTooOften = false;
                    isValidFailed = false;
                }, throwable -> {
                    // Only the too-often error sets the flag; any other failure shows a message and
                    // blocks opening the code screen.
                    if (throwable instanceof RetrievePhoneTooOftenException) {
                        isTooOften = true;
                    } else {
                        isValidFailed = true;
                        Tools.showToast("校验失败，请稍后重试");
                    }
                });
            }
        }
    }

    @Override
    public void addListeners() {
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.tv_take_back_phone_num)
    void setTvTakeBackPhoneNum() {
        // Values from an unfinished check are passed on as null.
        if (isValidFailed)
            Tools.showToast("校验失败，请稍后重试");
        else if (!isTooOften)
            startActivity(GetBackMobileSendMsgCodeActivity.intentFor(this, mBackMobile, serialnum, setupnum1));
        else
            Tools.showToast("手机号码取回超过限制");
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.tv_forget_pwd)
    void setTvForgetPwd() {
        startActivity(ConfirmAccountActivity.intentFor(this, 0));
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.tv_login)
    void setTvLogin() {
        startActivity(LoginActivity.intentForBackIndex(this));
    }

    @OnClick(com.midanor.dtbase.R.id.rl_back)
    void setRlBack() {
        finish();
    }

    /**
     * Fills the page by authlevel. Level 1 only marks the number as registered. Level 2 also asks
     * whether the user is the named owner and shows the name and ID rows. Level 3 shows the rows
     * and, for regtype 2 or 5, replaces the used-account text with a quick-registration notice
     * instead of marking the number registered. Other levels change only the shared text below.
     */
    private void updateData(RetrievePhoneValidBean data) {
        switch (data.getAuthlevel()) {
            case "1":
                //已被注册
                tvAuthLevel.setText("已被注册");
                break;
            case "2":
                //已被注册
                tvAuthLevel.setText("已被注册");
                tvMakeSureUserId.setText("您就是" + data.getUsername() + "吗？请：");
                tvUser.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                tvUserId.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvUser.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                tvUserId.setVisibility(View.VISIBLE);

                if (data.getRegtype().equals("2") || data.getRegtype().equals("5")) {
                    tvUsedAccount.setText("您在使用支付宝相关城市服务时，已快捷注册了政务服务网账号。请直接登录，不可重复注册。");
                } else {
                    tvAuthLevel.setText("已被注册");
                }
                tvMakeSureUserId.setText("您就是" + data.getUsername() + "吗？请：");
                break;
            default:
                break;
        }
        //根据类型修改文案 start
        if (!data.getAuthlevel().equals("1")) {
            String tip = "请注意：一个人只可注册一个实名账号，无法重复注册！如果您确实不是" + data.getUsername() + "，可使用<font color='#1492ff'>%s</font>，继续完成注册。";
            tip = String.format(tip, " “取回手机号所有权” ");
            tvTakeBackPhoneNum.setText(Html.fromHtml(tip));
        }
        //根据类型修改文案 end
        tvUserName.setText("姓名：" + data.getUsername());
        tvUserId.setText("身份证号：" + data.getIdcard());

        mBackMobile = data.getMobilephone();
        serialnum = data.getSerialnum();
        // serialnum is also saved to preferences under the key serialnum.
        SharedPreferencesUtil.putString("serialnum", serialnum);

        setupnum1 = data.getSetupnum1();
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMobile = bundle.getString("classname");
            // Only a real number is saved, so the forgetPwdFail mode reads the last number that
            // came in through this path.
            if (mMobile != null && !mMobile.equals("forgetPwdFail")) {
                SharedPreferencesUtil.putString("mobile_phone", mMobile);
            }
        }
    }
}
