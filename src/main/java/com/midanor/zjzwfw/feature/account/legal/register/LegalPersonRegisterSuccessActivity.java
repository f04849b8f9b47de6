/*
 * Logs in in the background with the username and password passed in through intentFor, then
 * offers navigation onward. getIntentData reads the two extras, initViews starts the login with
 * them and keeps the returned Disposable, and onDestroy disposes it along with the
 * PointController's event-bus registration. Clicks on back or on the lower text go to
 * MainActivity, and the lower text first records an entry sign. The hall-authentication row opens
 * a web page under the portal host.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginPresenter;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

public class LegalPersonRegisterSuccessActivity extends BaseActivity {
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;

    @BindView(R.id.tv_drop_up)
    TextView tvDropUp;

    private PointController mPointController;

    private LoginPresenter mLoginPresenter;

    private String mUsername;
    private String mPassword;

    private Disposable mDisposable;

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_resigter_success;
    }

    /**
     * The keys "username" and "password" must match the ones read in getIntentData.
     */
    public static Intent intentFor(@NonNull Context context, @NonNull String username, @NonNull String password) {
        Intent i = new Intent(context, LegalPersonRegisterSuccessActivity.class);
        Bundle b = new Bundle();
        b.putString("username", username);
        b.putString("password", password);
        i.putExtras(b);
        return i;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        mLoginPresenter = new LoginPresenter(getApplicationContext());
        mPointController = new PointController(this);
        // This uses mUsername and mPassword, which are set only in getIntentData, so that method
        // must run first. Success items are ignored and errors are only logged as warnings. The
        // Disposable is kept so onDestroy can cancel a login that is still running.
        mDisposable = mLoginPresenter.legalLogin(mUsername, mPassword).subscribe(item -> {}, throwable -> {
            LogUtil.w(throwable.getMessage());
        });
    }

    @Override
    public void addListeners() {

    }

    @OnClick({com.midanor.dtbase.R.id.rl_back, R.id.rl_hall_authentication, R.id.tv_drop_up})
    void btnClick(View view) {
        switch (view.getId()){
            case com.midanor.dtbase.R.id.rl_back:
                turnToActivity(MainActivity.class);
                break;
            case R.id.rl_hall_authentication:
                // The page address is BuildConfig.PORTAL_HOST followed by the fixed path legal/#/.
                OpenH5Util.openH5(this, BuildConfig.PORTAL_HOST + "legal/#/", "","" );
                break;
            case R.id.tv_drop_up:
                // The entry sign is recorded before navigating; the back row skips this step and
                // only returns to MainActivity.
                mPointController.addEntrySign(true,"DailyLogin");
                turnToActivity(MainActivity.class);
                break;
        }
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
        mPointController.unregisterEventBus();
        // mDisposable stays null if initViews never ran, hence the null check before disposing.
        if(mDisposable != null){
          mDisposable.dispose();
        }
    }
}
