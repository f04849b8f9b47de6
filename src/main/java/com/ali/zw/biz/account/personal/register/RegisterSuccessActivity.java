/*
 * Screen shown after registration succeeds: it sets the header texts, hosts an auth-level upgrade
 * fragment built from an optional card type, and moves on to the main screen or the final
 * registration screen. View fields are filled by ButterKnife through the annotations, and click
 * methods are reached through the generated binding. The PointController is created in initViews
 * and released in onDestroy, so onDestroy relies on initViews having run.
 */
package com.ali.zw.biz.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.user.verify.ZWAuthLevelUpgradeFragment;
import com.ali.zw.biz.user.verify.ZWAuthUpgradeListener;
import com.alibaba.zjzwfw.me.PointController;
import com.midanor.zhengwuwang.base.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity implements ZWAuthUpgradeListener {

    /**
     * Intent extra key shared by intentFor and initViews, so the two must use the same value.
     */
    private static final String EXTRA_CARD_TYPE = "cardType";

    private PointController mPointController;

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_drop_up)
    TextView tvDropUp;

    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView tvBack;

    /**
     * A null cardType is stored as a null extra, and initViews passes it to the fragment factory
     * unchanged.
     */
    public static Intent intentFor(Context context, @Nullable String cardType) {
        return new Intent(context, RegisterSuccessActivity.class)
                .putExtra(EXTRA_CARD_TYPE, cardType);
    }

    @Override
    public void initViews() {
        tvTitle.setText("实名认证");
        tvBack.setText("首页");

        mPointController = new PointController(this);

        // The fragment is built on every initViews call, even when the restored copy is kept and
        // this one is dropped.
        ZWAuthLevelUpgradeFragment fragment = ZWAuthLevelUpgradeFragment.newInstanceFromRegister(getIntent().getStringExtra(EXTRA_CARD_TYPE));
        // The fragment is added into fl_container only when it holds none, so a recreated
        // activity keeps the restored copy; the commit runs asynchronously.
        if (getSupportFragmentManager().findFragmentById(com.eldero.android.zhejiang.activity.R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.eldero.android.zhejiang.activity.R.id.fl_container, fragment)
                    .commit();
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_register_success;
    }

    @OnClick(com.eldero.android.zhejiang.activity.R.id.tv_drop_up)
    void setTvDropUp() {
        // Records a DailyLogin entry sign before leaving, unlike the back button, which only
        // navigates.
        mPointController.addEntrySign(true,"DailyLogin");
        startActivity(MainActivity.intentForRegisterSuccess(this));
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack() {
        startActivity(MainActivity.intentForRegisterSuccess(this));
    }

    /**
     * Called by the upgrade fragment through ZWAuthUpgradeListener when the upgrade completes.
     */
    @Override
    public void onUpgradeSuccess() {
        turnToActivity(RegisterSuccessFinalActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Throws a NullPointerException if the activity is destroyed before initViews created the
        // controller.
        mPointController.unregisterEventBus();
    }
}
