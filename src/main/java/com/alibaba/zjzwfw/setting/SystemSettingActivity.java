/*
 * Shows the system settings screen, with each row wired to an action: opening a page, sharing,
 * clearing caches, uploading logs, or logging out after a confirmation. An UpdateAppController
 * created in initViews checks for a new version on each onResume. It reports back through
 * updateApp or upToDate, which toggle the new-version badge and store the version that the
 * about-us row passes on.
 */
package com.alibaba.zjzwfw.setting;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.UpdateAppController;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.DataCleanUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;
import com.lansarel.tac_module_visits.TacVisitsUtils;


public class SystemSettingActivity extends BaseActivity implements UpdateAppController.OnUpdateListener{

    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView titleTextView;
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout backLayout;
    @BindView(R.id.tv_finish)
    TextView finishiTextView;
    @BindView(R.id.rl_reset_password)
    RelativeLayout resetPasswortLayout;
    @BindView(R.id.rl_feedback)
    RelativeLayout feedbackLayout;
    @BindView(R.id.rl_about_us)
    RelativeLayout aboutUsLayout;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.rl_log_upload)
    RelativeLayout uploadLogLayout;
    /**
     * Created in initViews and used by onResume, so initViews must run before the first resume or
     * onResume fails on a null reference.
     */
    private UpdateAppController updateAppController;
    /**
     * Holds the version last reported by updateApp. It is null before any check and after
     * upToDate, and the about-us row forwards it as it is.
     */
    VersionBean mNewVersionBean = null;
    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initViews() {
        updateAppController = new UpdateAppController(this);
        updateAppController.setUpdateListener(this, UpdateAppController.UpdateType.ABOUT_US);
        titleTextView.setText("系统设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check on every return to the screen, so the badge and stored version follow the
        // latest result.
        updateAppController.update(this);
    }

    @Override
    public void addListeners() {
        final SystemSettingActivity me = this;
        findViewById(R.id.rl_share_us).setOnClickListener(view -> OpenH5Util.openShareH5(me));
        findViewById(com.ali.zw.router.R.id.tv_back).setOnClickListener(view -> finish());
        findViewById(com.ali.zw.router.R.id.iv_back).setOnClickListener(view -> finish());
            clearCacheLayout.setOnClickListener(view -> {
                try {
                    // The size is read before anything is cleared, so the toast reports how much
                    // was freed rather than what is left.
                    String cacheSize = DataCleanUtil.getTotalCacheSize(me);
                    Tools.cleanCache();
                    Glide.get(me).clearMemory();
                    // disk cache must be cleared off the main thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(getApplicationContext()).clearDiskCache();
                            DataCleanUtil.clearAllCache(getApplicationContext());
                        }
                    }).start();
                    // Shown right after the thread starts, so it does not wait for the disk
                    // clearing to finish.
                    Tools.showToast("已经清除" + cacheSize + "缓存");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            resetPasswortLayout.setOnClickListener(view -> turnToActivity(ResetPasswordActivity.class));

            feedbackLayout.setOnClickListener(view -> turnToActivity(FeedBackActivity.class));

            aboutUsLayout.setOnClickListener(view -> startActivity(AboutUsActivity.intentFor(me, mNewVersionBean)));

            // Logout asks for confirmation first. The dialog's callbacks must return a value, so
            // both return null, and cancel does nothing else.
            finishiTextView.setOnClickListener(view -> AppDialogs.INSTANCE.confirm(me, "提示", "您确定要退出吗？","确定", () -> {
                // Saves the current avatar before the token is cleared, then sets the login_out
                // flag, opens the login screen and closes this one. TempLogoutModule.logout runs
                // the same steps except closing.
                SharedPreferencesUtil.putString("last_login_success_avatar", AccountHelper.avatar);
                TacVisitsUtils.clearToken(getApplicationContext());
                SharedPreferencesUtil.putBoolean("login_out",true);
                startActivity(LoginActivity.intentForBackIndex(me));
                finish();
                return null;
            },"取消", () -> null).show());
            uploadLogLayout.setOnClickListener(view -> uploadLog());
    }

    private void uploadLog(){
        IUploadLogService uploadLogService = (IUploadLogService) ServiceManager.getInstance().getService(IUploadLogService.class.getName());
        // When no upload-log service is registered on the service bus, the click does nothing.
        if (uploadLogService != null) {
            uploadLogService.uploadLog();
        }
    }

    @Override
    public void updateApp(@NonNull VersionBean versionBean) {
        mNewVersionBean = versionBean;
        findViewById(R.id.tv_new_version).setVisibility(View.VISIBLE);
    }

    @Override
    public void upToDate() {
        mNewVersionBean = null;
        findViewById(R.id.tv_new_version).setVisibility(View.GONE);
    }

}
