/*
 * Shows the result of a failed registration, or of a failed phone-number take-back, and offers the
 * next steps: log in, confirm the account, or reclaim the number. The "classname" extra holds
 * either the marker "forgetPwdFail" or a phone number. A number is saved to shared preferences and
 * looked up through GetMobileValiController. initData then fills the page from the lookup result
 * and keeps the values that the take-back button forwards. The marker path instead shows a masked
 * copy of the number saved earlier. initViews relies on getIntentData having set mMobile first.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetMobileValiInfo;
import com.midanor.zhengwuwang.controller_user.GetMobileValiController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class RegisterFailedActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.tv_used_account)
    TextView tvUsedAccount;
    @BindView(R.id.tv_auth_level)
    TextView tvAuthLevel;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_take_back_phone_num)
    TextView tvTakeBackPhoneNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_make_sure_user_id)
    TextView tvMakeSureUserId;
    @BindView(R.id.tv_user)
    TextView tvUser;
    /**
     * Holds either the "forgetPwdFail" marker or the phone number being registered; null when no
     * extras arrived.
     */
    private String mMobile;
    private GetMobileValiController mGetMobileValiController;
    private String mBackMobile;
    private String serialnum;
    private String setupnum1;
    /**
     * Stays 0 until initData sets it from the lookup result, so only a received code of 33 blocks
     * the take-back flow.
     */
    private int mResultCode;

    @Override
    public int initLayout() {
        return R.layout.activity_reset_register;

    }

    @Override
    public void findViews() {

    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mMobile = bundle.getString("classname");
            if (null != mMobile) {
                // The marker is never stored, so on that path the number saved by an earlier visit
                // stays available to initViews.
                if (!mMobile.equals("forgetPwdFail")) {
                    SharedPreferencesUtil.putString("mobile_phone", mMobile);
                }
            }
        }
    }

    @Override
    public void initViews() {
        if (null != mMobile) {
            if (mMobile.equals("forgetPwdFail")) {
                String mobile = SharedPreferencesUtil.getString("mobile_phone", "");
                // Keeps the first three and the last four digits, e.g. "13812345678" becomes
                // "138****5678".
                String starMobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
                tvTitle.setText("浙江政务服务网");
                tvRegisterPhone.setText("取回失败");
                tvUsedAccount.setText("您输入的身份信息与手机号" + starMobile + "原有绑定的身份信息相同，一个人最多只能注册一个实名账号，您可直接使用该手机号或者身份证号登录【浙江政务服务网】APP。");
                tvUsedAccount.setTextColor(getResources().getColor(R.color.black_333));
            } else {
                tvTitle.setText("注册");
                tvRegisterPhone.setText("手机号" + mMobile);
                // The controller is given this activity and is unregistered from its event bus in
                // onDestroy.
                mGetMobileValiController = new GetMobileValiController(this);
                mGetMobileValiController.getMobileVali(mMobile);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title text set in initViews serves as the page name, so each start call is matched
        // by an end call with the same name in onPause.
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

    }

    @OnClick(R.id.tv_take_back_phone_num)
    void setTvTakeBackPhoneNum(){
        // Forwards the number, serial number and setup number kept by initData; before initData
        // runs, these are still null and are passed as such.
        if (33 != mResultCode) {
            Bundle bundle_back = new Bundle();
            bundle_back.putString("mobile", mBackMobile);
            bundle_back.putString("serialnum", serialnum);
            bundle_back.putString("setupnum1", setupnum1);
            turnToActivityWithoutFinish(GetBackMobileSendMsgCodeActivity.class, bundle_back);
        } else {
            Tools.showToast("手机号码取回超过限制");
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    void setTvForgetPwd() {
        turnToActivity(ConfirmAccountActivity.class);
    }

    @OnClick(R.id.tv_login)
    void setTvLogin() {
        turnToActivity(LoginActivity.class);
    }

    @OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }

    /**
     * Fills the page from the mobile lookup result; nothing changes when the info or its data is
     * null. Authlevel "1" only sets the registered text. "2" and "3" also address the user by name
     * and make the name and ID rows visible.
     */
    public void initData(GetMobileValiInfo mobileValiInfo) {
        if (null != mobileValiInfo && null != mobileValiInfo.getData()) {
            mResultCode = mobileValiInfo.getResultCode();
            // A level other than "1", "2" or "3" skips these branches, but the name, ID and saved
            // values below are still filled in.
            if (null != mobileValiInfo.getData().getAuthlevel()) {
                if (mobileValiInfo.getData().getAuthlevel().equals("1")) {
                    tvAuthLevel.setText("已被注册");
                } else if (mobileValiInfo.getData().getAuthlevel().equals("2")) {
                    tvAuthLevel.setText("已被注册");
                    tvMakeSureUserId.setText("您就是" + mobileValiInfo.getData().getUsername() + "吗？请：");
                    tvUser.setVisibility(View.VISIBLE);
                    tvUserName.setVisibility(View.VISIBLE);
                    tvUserId.setVisibility(View.VISIBLE);
                } else if (mobileValiInfo.getData().getAuthlevel().equals("3")) {
                    tvUser.setVisibility(View.VISIBLE);
                    tvUserName.setVisibility(View.VISIBLE);
                    tvUserId.setVisibility(View.VISIBLE);
                    // For regtype "2" or "5", the account-used message is replaced and tvAuthLevel
                    // keeps its layout text; any other regtype sets the registered text.
                    if (null != mobileValiInfo.getData().getRegtype() && (mobileValiInfo.getData().getRegtype().equals("2")
                            || mobileValiInfo.getData().getRegtype().equals("5"))){
                        tvUsedAccount.setText("您在使用支付宝相关城市服务时，已快捷注册了政务服务网账号。请直接登录，不可重复注册。");
                    }else {
                        tvAuthLevel.setText("已被注册");
                    }
                    tvMakeSureUserId.setText("您就是" + mobileValiInfo.getData().getUsername() + "吗？请：");
                }
            }
            // These are set for every level, but this method makes their rows visible only in the
            // "2" and "3" branches.
            tvUserName.setText("姓名：" + mobileValiInfo.getData().getUsername());
            tvUserId.setText("身份证号：" + mobileValiInfo.getData().getIdcard());
            // Empty values leave the earlier field contents in place rather than overwriting them.
            if (!TextUtils.isEmpty(mobileValiInfo.getData().getMobilephone())) {
                mBackMobile = mobileValiInfo.getData().getMobilephone();
            }
            if (!TextUtils.isEmpty(mobileValiInfo.getData().getSerialnum())) {
                serialnum = mobileValiInfo.getData().getSerialnum();
                // The serial number is also persisted so that it outlives this activity.
                SharedPreferencesUtil.putString("serialnum",serialnum);
            }
            if (!TextUtils.isEmpty(mobileValiInfo.getData().getSetupnum1())) {
                setupnum1 = mobileValiInfo.getData().getSetupnum1();
            }
            // For every non-null level except "1", the %s placeholder is filled with the take-back
            // label, and Html.fromHtml renders it in the font colour.
            if (null != mobileValiInfo.getData().getAuthlevel() && !mobileValiInfo.getData().getAuthlevel().equals("1")) {
                String tip = "请注意：一个人只可注册一个实名账号，无法重复注册！如果您确实不是" +
                        mobileValiInfo.getData().getUsername() +
                        "，可使用<font color='#1492ff'>%s</font>，继续完成注册。";
                tip = String.format(tip, " “取回手机号所有权” ");
                tvTakeBackPhoneNum.setText(Html.fromHtml(tip));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller exists only on the lookup path, so it is null for the marker path or when
        // no extras arrived.
        if (null != mGetMobileValiController){
            mGetMobileValiController.unregisterEventBus();
        }
    }
}
