/*
 * Hosts the account-level upgrade fragment shown after login, passing it the optional card type
 * received in the launching intent. Tapping the drop-up text records a "DailyLogin" entry sign and
 * opens the main screen. The back button opens the main screen without recording anything. A
 * reported upgrade success moves on to RegisterSuccessFinalActivity, and the PointController
 * created in initViews is unregistered from the event bus in onDestroy.
 */
package com.ali.zw.biz.account.personal.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.personal.register.RegisterSuccessFinalActivity;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.user.verify.ZWAuthLevelUpgradeFragment;
import com.ali.zw.biz.user.verify.ZWAuthUpgradeListener;
import com.alibaba.zjzwfw.me.PointController;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class LoginSuccessActivity extends BaseActivity implements ZWAuthUpgradeListener {

    /**
     * Extra key written by intentFor and read back in initViews; both sides must use the same key.
     */
    private static final String EXTRA_CARD_TYPE = "cardType";

    @BindView(com.ali.zw.router.R.id.rl_back) RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_drop_up) TextView tvDropUp;

    @BindView(com.ali.zw.router.R.id.tv_back) TextView tvBack;

    private PointController mPointController;

    /**
     * cardType may be null; it is passed unchanged to the fragment through this extra.
     */
    public static Intent intentFor(Context context, @Nullable String cardType) {
        return new Intent(context, LoginSuccessActivity.class).putExtra(EXTRA_CARD_TYPE, cardType);
    }

    @Override public int initLayout() {
        return R.layout.activity_register_success;
    }

    @Override public void initViews() {
        tvTitle.setText("实名认证");
        tvBack.setText("首页");
        mPointController = new PointController(this);
        // The fragment is added into fl_container once per call, so the layout must contain that
        // container.
        ZWAuthLevelUpgradeFragment fragment = ZWAuthLevelUpgradeFragment.newInstanceFromLogin(getIntent().getStringExtra(EXTRA_CARD_TYPE));
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();

    }

    @Override public void addListeners() {
    }

    @Override public void getIntentData() {

    }

    @Override public void findViews() {

    }

    @OnClick(R.id.tv_drop_up)
    void setTvDropUp() {
        // The sign is recorded before navigation, so it is counted even if the main screen fails
        // to open.
        mPointController.addEntrySign(true, "DailyLogin");
        startActivity(MainActivity.intentForRegisterSuccess(this));
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack() {
        startActivity(MainActivity.intentForRegisterSuccess(this));
    }

    /**
     * Called through ZWAuthUpgradeListener when an upgrade succeeds; it replaces the fragment flow
     * with the final success screen.
     */
    @Override public void onUpgradeSuccess() {
        turnToActivity(RegisterSuccessFinalActivity.class);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the controller built in initViews, so initViews must have run before the
        // activity is destroyed.
        mPointController.unregisterEventBus();
    }
}
