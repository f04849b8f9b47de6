/*
 * Shows the final screen of legal-person registration and signs the new account in as soon as its
 * views are set up, using the username and password passed as intent extras. The login runs
 * through ZWLoginController.legalLogin. Its result is discarded, errors are only logged, and the
 * subscription is disposed in onDestroy. A click either returns the user to MainActivity, opens a
 * web page from BuildConfig.LEGAL_AUTH_URL, or records a "DailyLogin" entry sign before going to
 * MainActivity.
 */
package com.ali.zw.biz.account.legal.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.zjzwfw.account.ZWLoginController;
import com.alibaba.zjzwfw.me.PointController;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

public class LegalPersonRegisterSuccessActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.alibaba.gov.android.usercenter.R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;
    @BindView(R.id.tv_drop_up)
    TextView tvDropUp;

    private PointController mPointController;
    /**
     * Holds the login subscription so onDestroy can cancel it. It stays null if initViews never
     * ran.
     */
    private Disposable mDisposable;
    private String mUsername;
    private String mPassword;
    private ZWLoginController mLoginPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_resigter_success;
    }

    @Override
    public void getIntentData() {
        // Without extras, both credentials stay null and are passed as null to legalLogin.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            mUsername = extras.getString("username");
            mPassword = extras.getString("password");
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");

        //用新注册的法人账号在后台登录
        mLoginPresenter = new ZWLoginController(getApplicationContext());
        mPointController = new PointController(this);
        // The success callback is empty. Only a failure has an effect, which is to write its
        // message to the warning log.
        mDisposable = mLoginPresenter.legalLogin(mUsername, mPassword)
                .subscribe(legalInfoBean -> {

                }, e -> LogUtil.w(e.getMessage()));
    }

    @Override
    public void addListeners() {

    }

    @OnClick({com.ali.zw.router.R.id.rl_back, com.alibaba.gov.android.usercenter.R.id.rl_hall_authentication, R.id.tv_drop_up})
    void btnClick(View view) {
        int id = view.getId();
        // Back opens MainActivity through turnToActivity rather than calling finish, as the
        // password screen does.
        if (id == com.ali.zw.router.R.id.rl_back) {
            this.turnToActivity(MainActivity.class);
        } else if (id == com.alibaba.gov.android.usercenter.R.id.rl_hall_authentication) {
            OpenH5Util.openH5(this, BuildConfig.LEGAL_AUTH_URL.toString(), "", "");
        } else if (id == R.id.tv_drop_up) {
            // The sign entry is recorded before leaving for MainActivity, with the arguments true
            // and "DailyLogin" passed as they stand.
            mPointController.addEntrySign(true, "DailyLogin");
            this.turnToActivity(MainActivity.class);
        }
    }

    /**
     * The keys username and password must match those read in getIntentData.
     */
    public static Intent intentFor(@NonNull Context context, @NonNull String username, @NonNull String password) {
        Intent intent = new Intent(context,LegalPersonRegisterSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("password", password);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPointController.unregisterEventBus();
        // mDisposable is null if initViews did not run, which is why it is checked.
        // mPointController has no such check and depends on initViews having created it.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
