/*
 * Continues registration by logging the new user in automatically and then offering an
 * identity-level upgrade. getIntentData reads the password, and initViews builds three
 * controllers, starts the login with the saved phone number and adds the upgrade fragment.
 * saveToken stores the logged-in account and requests personal settings. Both face-check paths end
 * in onUpgradeSuccess, which opens the final registration page, and onDestroy releases each
 * controller's event-bus registration.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.alibaba.security.rp.RPSDK;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.bean.RpNewGetVerifyTokenInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller_user.ResetRegisterLoginController;
import com.midanor.zhengwuwang.controller_user.UserPersonalSettingController;
import com.midanor.zhengwuwang.utils.MutilCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.UpgradeAuthLevelFragment;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class RegisterSuccessActivity extends BaseActivity implements UpgradeAuthLevelFragment.OnHighAuthListener {

    /**
     * Filled from the "classname" extra and used as the login password, so getIntentData must run
     * before initViews or the login is sent with null.
     */
    private String mPassword;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_drop_up)
    TextView tvDropUp;

    /**
     * Each of the three controllers is created in initViews and unregistered from its event bus in
     * onDestroy.
     */
    private PointController mPointController;

    private ResetRegisterLoginController mLoginController;

    private UserPersonalSettingController mUserPersonalSettingController;

    @Override
    public int initLayout() {
        return R.layout.activity_register_success;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("认证通道");
        tvBack.setText("首页");
        mLoginController = new ResetRegisterLoginController(this);
        mPointController = new PointController(this);
        mUserPersonalSettingController = new UserPersonalSettingController(this);

        // Uses the phone number saved under "mobile_phone", with an empty string if none was
        // stored.
        mLoginController.login(SharedPreferencesUtil.getString("mobile_phone", ""), mPassword, 0);
        // When the activity is recreated, the fragment manager restores the fragment itself, so
        // this check stops a second copy from being added to the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,UpgradeAuthLevelFragment.newInstance("1",false)).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title text is the page name for both analytics tools, and onPause must end the same
        // name.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @OnClick(R.id.tv_drop_up)
    void setTvDropUp() {
        // Records a "DailyLogin" entry through the point controller before leaving for the index
        // page.
        mPointController.addEntrySign(true, "DailyLogin");
        MutilCityUtil.turnToIndex(this);
    }

    @OnClick(R.id.rl_back)
    void setRlBack() {
        turnToActivityWithFinish(MainActivity.class);
    }


    @Override
    public void addListeners() {

    }

    /**
     * Stores the user first, marks the user type as 0 and switches the application database, and
     * only then asks for the personal settings.
     */
    public void saveToken(LoginInfo loginInfo) {
        Tools.addUser(loginInfo);
        SharedPreferencesUtil.putInt("user_type", 0);
        ZhengwuwangApplication.getInstance().setDatabase();
        //个人设置
        mUserPersonalSettingController.userPersonalSetting(0);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mPassword = bundle.getString("classname");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginController.unregisterEventBus();
        mPointController.unregisterEventBus();
        mUserPersonalSettingController.unregisterEventBus();
    }

    /**
     * Receives the personal-settings result but keeps nothing from it.
     */
    public void initUserData(PersonalSettingInfo infos) {
    }

    /** Starts the face check with the server's token; a passed check ends the upgrade. */
    public void newTurnToRp(RpNewGetVerifyTokenInfo rpNewGetVerifyTokenInfo) {
        // The SDK is initialised for the online environment on each call, before start is given
        // the token from the server's reply.
        RPSDK.initialize(RPSDK.RPSDKEnv.RPSDKEnv_ONLINE, this);
        RPSDK.start(rpNewGetVerifyTokenInfo.getData(), this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit) {
                // Any audit result other than AUDIT_PASS leaves the user on this page.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    onUpgradeSuccess();
                }
            }
        });
    }

    /** The face check is under review ("认证中" is shown): registration goes on to its last page. */
    public void setgetRpStatus() {
        onUpgradeSuccess();
    }

    @Override
    public void onUpgradeSuccess() {
        // This activity is not finished, so pressing back on the final page returns here.
        turnToActivity(RegisterSuccessFinalActivity.class);
    }
}
