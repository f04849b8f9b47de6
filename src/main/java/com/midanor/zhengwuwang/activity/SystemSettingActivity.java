/*
 * Settings screen that opens the password-reset, feedback and about pages, clears cached data, and
 * logs out after a confirmation dialog. It fills in the BaseActivity hooks for layout, view
 * lookup, setup and listeners. The title set in initViews also serves as the page name that both
 * analytics agents record on resume and pause, so the views must be found before the activity
 * resumes. One LoginOutController lives for the whole activity: the logout dialog gets it, and
 * onDestroy releases its event-bus registration.
 */
package com.midanor.zhengwuwang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ResetPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.LoginOutController;
import com.midanor.zhengwuwang.utils.DataCleanUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.dialog.LoginOutDialog;
import com.midanor.zhengwuwang.utils.dialog.MyAlertDialog;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SystemSettingActivity extends BaseActivity {

    private RelativeLayout rlAboutUs;
    private RelativeLayout rlBack;
    private RelativeLayout rlClearCache;
    private RelativeLayout rlFeedback;
    private RelativeLayout rlResetPassword;
    private TextView tvFinish;
    private TextView tvTitle;
    private int type;
    /**
     * Created in initViews and used until onDestroy, so it must exist before either the logout
     * dialog or destroy can run.
     */
    private LoginOutController mLoginOutController;

    @Override
    public int initLayout() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        rlResetPassword = (RelativeLayout) findViewById(R.id.rl_reset_password);
        rlClearCache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        rlFeedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rlAboutUs = (RelativeLayout) findViewById(R.id.rl_about_us);
    }

    @Override
    public void initViews() {
        mLoginOutController = new LoginOutController(this);
        // This text is also the page key for analytics, so changing it renames the tracked page.
        tvTitle.setText("系统设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are matched by the same title string, so onPause must read the same text
        // that was used here.
        MobclickAgent.onPageStart(tvTitle.getText().toString());    //统计页面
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
        rlResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(SystemSettingActivity.this, "系统设置", "修改密码", "click");
                turnToActivity(ResetPasswordActivity.class);
            }
        });

        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(SystemSettingActivity.this, "系统设置", "清空缓存", "click");
                // The size is read before anything is deleted, so the dialog reports what was
                // removed. If measuring fails, the string stays empty and the message simply
                // leaves out the size.
                String cacheSize = "";
                try {
                    cacheSize = DataCleanUtil.getTotalCacheSize(SystemSettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Several cleaners run one after another: app cache, Glide memory, Glide disk and
                // the DataCleanUtil cache.
                Tools.cleanCache(SystemSettingActivity.this);
                Glide.get(getApplicationContext()).clearMemory(); //清理内存
                // Glide's disk cache has to be cleared off the main thread, so it runs on its own
                // thread. The dialog does not wait for it, so disk clearing may still be running
                // when the message appears.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(getApplicationContext()).clearDiskCache(); //清理磁盘
                    }
                }).start();
                DataCleanUtil.clearAllCache(SystemSettingActivity.this);
                showMyDialog("已清除" + cacheSize + "缓存",1);
            }
        });

        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(SystemSettingActivity.this, "系统设置", "意见反馈", "click");
                turnToActivity(FeedBackActivity.class);
            }
        });

        rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(SystemSettingActivity.this, "系统设置", "关于我们", "click");
                turnToActivity(AboutUsActivity.class);
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("您确定要退出吗？");
            }
        });

    }


    private void showDialog(String content) {
        // The shared controller goes to the dialog, which handles the logout once the user
        // confirms.
        LoginOutDialog loginOutDialog = new LoginOutDialog(this,mLoginOutController);
        loginOutDialog.show();
        loginOutDialog.setContent(content);
    }

    private void showMyDialog(String content, int type) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this, type);
        myAlertDialog.show();
        myAlertDialog.setContent(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on initViews having created the controller, and it undoes the controller's
        // event-bus registration so the bus does not keep the destroyed activity.
        mLoginOutController.unregisterEventBus();
    }

}
