/*
 * Registration success screen. It logs the new legal-person account in as soon as its views are
 * set up, using the username and password from the launching intent. saveToken stores the
 * resulting session values in shared preferences. The buttons lead to the main screen or to the
 * legal portal page; the drop-up button first records a daily sign-in and then opens the main
 * screen.
 */
package com.midanor.zhengwuwang.activityuser;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller_user.ResetRegisterLoginController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

public class LegalPersonRegisterSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;
    @BindView(R.id.tv_drop_up)
    TextView tvDropUp;

    private ResetRegisterLoginController mLoginController;
    private String mUsername;
    private String mPassword;
    private PointController mPointController;

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_resigter_success;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        mLoginController = new ResetRegisterLoginController(LegalPersonRegisterSuccessActivity.this);
        mPointController = new PointController(LegalPersonRegisterSuccessActivity.this);
        // Needs mUsername and mPassword to have been filled by getIntentData beforehand; otherwise
        // null credentials are sent. The same value 1 is stored as user_type in saveToken.
        mLoginController.login(mUsername, mPassword, 1);
    }

    @Override
    public void addListeners() {

    }

    @OnClick({R.id.rl_back, R.id.rl_hall_authentication, R.id.tv_drop_up})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Back opens MainActivity rather than calling finish.
                turnToActivity(MainActivity.class);
                break;
            case R.id.rl_hall_authentication:
                ApplicationUtils.applicationTurnTo(LegalPersonRegisterSuccessActivity.this, BuildConfig.PORTAL_HOST + "legal", "", "");
                break;
            case R.id.tv_drop_up:
                // Records the DailyLogin entry sign before leaving; the back button skips this
                // step.
                mPointController.addEntrySign(true, "DailyLogin");
                turnToActivity(MainActivity.class);
                break;
            default:
                break;
        }
    }

    public void saveToken(LegalPersonInfo legalPersonInfo) {
        // The account's uuid is what gets stored under access_token.
        SharedPreferencesUtil.putString("access_token", legalPersonInfo.getData().getUuid());
        String legelUserId = legalPersonInfo.getData().getUserid();
        // replace removes every occurrence, so "123_LEGAL_USER" is stored as "123", and an id
        // without the suffix is stored as it is. A null userid would throw here.
        if (legelUserId.contains("_LEGAL_USER")) {
            legelUserId = legelUserId.replace("_LEGAL_USER", "");
        }
        SharedPreferencesUtil.putString("user_id", legelUserId);
        SharedPreferencesUtil.putInt("user_type", 1);
        SharedPreferencesUtil.putString("account_level", "4");
        // Called last, after user_id, user_type and account_level have been stored.
        ZhengwuwangApplication.getInstance().setDatabase();
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUsername = bundle.getString("username");
            mPassword = bundle.getString("password");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginController.unregisterEventBus();
        mPointController.unregisterEventBus();
    }
}
