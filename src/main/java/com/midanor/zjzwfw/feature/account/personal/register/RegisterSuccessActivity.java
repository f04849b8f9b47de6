/*
 * Shows the registration-success page for identity verification and hosts the fragment that offers
 * a higher authentication level. The optional card type travels in an extra and goes into that
 * fragment along with AccountHelper.accountAuthLevel. When the fragment reports a successful
 * upgrade, the activity opens RegisterSuccessFinalActivity. The back area and the drop-up text
 * both open the main screen, and the drop-up path first records a DailyLogin entry sign. The
 * PointController created in initViews is unregistered from its event bus in onDestroy.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller.PointController;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.personal.authlevel.UpgradeAuthLevelFragment;

public class RegisterSuccessActivity extends BaseActivity implements UpgradeAuthLevelFragment.OnHighAuthListener {

    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_back)
    TextView tvBack;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_drop_up)
    TextView tvDropUp;

    /**
     * Created in initViews and used by setTvDropUp and onDestroy, so both depend on initViews
     * having run.
     */
    private PointController mPointController;

    private static final String EXTRA_CARD_TYPE = "cardType";

    /**
     * cardType may be null, in which case getStringExtra later returns null.
     */
    public static Intent intentFor(Context context, @Nullable String cardType) {
        return new Intent(context, RegisterSuccessActivity.class)
                .putExtra(EXTRA_CARD_TYPE, cardType);
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_register_success;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("实名认证");
        tvBack.setText("首页");

        mPointController = new PointController(this);

        String cardType = getIntent().getStringExtra(EXTRA_CARD_TYPE);

        // The fragment is added only when fl_container holds none, so a recreated activity keeps
        // the restored copy.
        if (getSupportFragmentManager().findFragmentById(com.eldero.android.zhejiang.activity.R.id.fl_container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.eldero.android.zhejiang.activity.R.id.fl_container, UpgradeAuthLevelFragment.newInstanceFromRegister(AccountHelper.accountAuthLevel, cardType))
                    .commit();
        }
    }

    @Override
    public void addListeners() {

    }

    @OnClick(com.midanor.dtbase.R.id.rl_back)
    void setRlBack() {
        // The back area doesn't finish this activity; it starts the main screen with its
        // register-success intent.
        startActivity(MainActivity.intentForRegisterSuccess(this));
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.tv_drop_up)
    void setTvDropUp() {
        // Unlike the back area, this path records the DailyLogin entry sign before opening the
        // main screen.
        mPointController.addEntrySign(true, "DailyLogin");
        startActivity(MainActivity.intentForRegisterSuccess(this));
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onUpgradeSuccess() {
        // Called by the hosted fragment through OnHighAuthListener once the level upgrade
        // succeeds.
        turnToActivity(RegisterSuccessFinalActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the event-bus registration of the PointController made in initViews.
        mPointController.unregisterEventBus();
    }
}
