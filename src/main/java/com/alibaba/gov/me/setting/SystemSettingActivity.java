/*
 * Drives the settings screen: findViews binds each row and registers it in layoutMap under its
 * config name, initViews then shows only the rows named in the module config, and setListeners
 * wires each row to its action. Each action opens another screen, calls a service fetched from
 * ServiceManager, or deletes cached files; when a service is not registered, its action does
 * nothing. On every resume it asks the upgrade service for the latest version and toggles the
 * new-version badge on the About row. ModuleConfig supplies the row list and the share address,
 * and UserUtils supplies the token and user type.
 */
package com.alibaba.gov.me.setting;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.upgrade.ICheckUpgradeListener;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;
import com.alibaba.gov.android.api.usercenter.ITempLogout;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.usercenter.R;
import com.alibaba.gov.me.AppDialog;
import com.ali.zw.framework.tools.DataCleanUtil;
import com.alibaba.gov.me.utils.ModuleConfig;
import com.alibaba.gov.me.utils.UserUtils;

import java.io.File;
import java.util.HashMap;

public class SystemSettingActivity extends BaseActivity {
    TextView titleTextView;
    RelativeLayout backLayout;
    TextView finishiTextView;
    RelativeLayout resetPasswortLayout;
    RelativeLayout feedbackLayout;
    RelativeLayout aboutUsLayout;
    RelativeLayout clearCacheLayout;
    RelativeLayout uploadLogLayout;
    RelativeLayout shareUsLayout;
    //清除缓存
    private static final String CLEAR_CACHE = "cleanCache";
    //修改密码
    private static final String CHANGE_PWD = "ChangePassword";
    //意见反馈
    private static final String FEEDBACK = "feedback";
    //关于我们
    private static final String ABOUT_US = "aboutUs";
    //日志上传
    private static final String LOG_UPLOAD = "logUpload";
    //分享
    private static final String SHARE_US = "shareUs";

    /**
     * Maps each config row name, such as "feedback", to its row view. It is filled in findViews
     * and read by itemVisibleAndGone, so a new row needs both a constant and a put in findViews
     * before config can reveal it.
     */
    private HashMap<String, RelativeLayout> layoutMap;

    @Override
    public void initViews() {
        // Relies on findViews having already bound titleTextView and filled layoutMap before this
        // runs.
        hideTitleBar();
        titleTextView.setText("系统设置");
        itemVisibleAndGone();
    }

    /**
     * Shows only the rows named in the "systemSettingList" config; rows the list does not name
     * keep their layout visibility. Config entries must match the layoutMap keys exactly; a name
     * with no matching key is skipped.
     */
    private void itemVisibleAndGone() {
        JSONArray sysConfig = ModuleConfig.getArrayConfig("systemSettingList");
        // A missing module config, a missing key or an empty list leaves every row at its layout
        // visibility.
        if (layoutMap != null && sysConfig != null && !sysConfig.isEmpty()) {
            //keys相应控件打开
            for (int i = 0; i < sysConfig.size(); i++) {
                String item = sysConfig.getString(i);
                if (!TextUtils.isEmpty(item) && layoutMap.get(item) != null) {
                    layoutMap.get(item).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.uc_activity_system_setting;
    }

    @Override
    protected void findViews() {
        // A new map is created here, so each findViews call rebuilds it around the freshly bound
        // views.
        layoutMap = new HashMap<>();
        titleTextView = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.rl_back);
        finishiTextView = findViewById(R.id.tv_finish);
        resetPasswortLayout = findViewById(R.id.rl_reset_password);
        feedbackLayout = findViewById(R.id.rl_feedback);
        aboutUsLayout = findViewById(R.id.rl_about_us);
        clearCacheLayout = findViewById(R.id.rl_clear_cache);
        uploadLogLayout = findViewById(R.id.rl_log_upload);
        shareUsLayout = findViewById(R.id.rl_share_us);
        // Keys must match the names in the systemSettingList config exactly; for example, the
        // entry "ChangePassword" reveals the reset-password row.
        layoutMap.put(CHANGE_PWD, resetPasswortLayout);
        layoutMap.put(CLEAR_CACHE, clearCacheLayout);
        layoutMap.put(FEEDBACK, feedbackLayout);
        layoutMap.put(ABOUT_US, aboutUsLayout);
        layoutMap.put(SHARE_US, shareUsLayout);
        layoutMap.put(LOG_UPLOAD, uploadLogLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so returning from another screen refreshes the badge.
        update();
    }

    /**
     * 更新处理
     */
    public void update() {
        // The service is looked up on each call rather than kept in a field, so one registered
        // later is still found.
        IUpgradeService iUpgradeService = (IUpgradeService)
                ServiceManager.getInstance().getService(IUpgradeService.class.getName());
        if (iUpgradeService != null) {
            iUpgradeService.checkNewVersion(new ICheckUpgradeListener() {
                @Override
                public void onResult(UpgradeMsgInfo upgradeMsgInfo) {
                    // Skips the badge when no info came back or when the About row is hidden,
                    // because the badge sits on that row.
                    if (upgradeMsgInfo != null && aboutUsLayout.getVisibility() != View.GONE) {
                        String version = PackageInfoUtil.getVersionName();
                        // Compares exact strings: installed "1.2.0" against offered "1.2.0" hides
                        // the badge, while "1.3.0" shows it. Any difference at all shows it, even
                        // an older offered version.
                        if (version.equals(upgradeMsgInfo.appVersion)) {
                            findViewById(R.id.tv_new_version).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.tv_new_version).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setListeners() {
        shareUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins base host, the "share4setting" path, "?token=" and the token. With no
                // signed-in user the token is "", so the address ends in "token=".
                String shareUrl = ModuleConfig.getBaseHost() +
                        ModuleConfig.getStringConfig("share4setting") + "?token=" + UserUtils.getUserToken();
                // isLegalPerson holds only for user type 2, so the added parameter is always
                // "&type=2".
                if (UserUtils.isLegalPerson()) {
                    shareUrl += "&type=" + UserUtils.getUserType();
                }
                IRouterService iRouterService = (IRouterService)
                        ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (iRouterService != null) {
                    iRouterService.goToUri(SystemSettingActivity.this, shareUrl);
                }
            }
        });

        // Looks up the same rl_back view that backLayout already holds.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The size is measured before anything is deleted, so the toast reports the
                    // amount that was freed.
                    String cacheSize = DataCleanUtil.getTotalCacheSize(SystemSettingActivity.this);
                    // cleanCache runs on the UI thread, while clearAllCache runs on a new
                    // background thread, so the toast can appear before that thread finishes.
                    cleanCache();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DataCleanUtil.clearAllCache(getApplicationContext());
                        }
                    }).start();
                    ToastUtil.showToast("已经清除" + cacheSize + "缓存");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        resetPasswortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingActivity.this, ResetPasswordActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP keeps a second copy from being stacked when the target
                // is already on top, for example after a double tap.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingActivity.this, FeedBackActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        finishiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialog.getInstance().confirm(SystemSettingActivity.this, "提示", "您确定要退出吗？", "确定", new AppDialog.OnPositiveBtnClickedListener() {
                    @Override
                    public void onClicked() {
                        // Prefers the login service and falls back to ITempLogout only when that
                        // is not registered. If neither service exists, no logout happens and the
                        // screen stays open.
                        ILoginService iLoginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                        if (iLoginService == null) {
                            ITempLogout iTempLogout = (ITempLogout) ServiceManager.getInstance().getService(ITempLogout.class.getName());
                            if (iTempLogout != null) {
                                iTempLogout.logout(SystemSettingActivity.this);
                                finish();
                            }
                        } else {
                            iLoginService.logout();
                            finish();
                        }
                    }
                }, "取消", null).show();
            }
        });

        uploadLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadLog();
            }
        });
    }

    /**
     * Deletes plain files in the ".pic" and "tmp" folders under an app root. The root is the
     * package-named folder on external storage when that is mounted, otherwise the data directory
     * plus "/data/" and the package name. Subfolders and their contents are left in place.
     */
    private void cleanCache() {
        String root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory().getPath() + File.separator + getPackageName();
        } else {
            root = Environment.getDataDirectory().getPath() + "/data/" + getPackageName();
        }
        File picCache = new File((root + "/.pic"));
        // 清除缓存
        File[] fPic = picCache.listFiles();
        // listFiles returns null when the folder is missing or is not a directory, so an absent
        // cache folder is simply skipped.
        if (fPic != null) {
            for (File f : picCache.listFiles()) {
                if (!f.isDirectory()) {//不删除文件夹
                    // The delete result is ignored, so a file that cannot be removed stays without
                    // any notice.
                    f.delete();
                }
            }
        }
        File noMediaFile = new File(root + "/tmp");// 临时文件目录
        File[] FmNoMedia = noMediaFile.listFiles();
        if (FmNoMedia != null) {
            for (File f : FmNoMedia) {
                if (!f.isDirectory()) {//不删除文件夹
                    f.delete();
                }
            }
        }
    }

    /**
     * 日志上传
     */
    private void uploadLog() {
        IUploadLogService iUploadLogService = (IUploadLogService) ServiceManager.getInstance()
                .getService(IUploadLogService.class.getName());
        // With no log service registered, the tap does nothing and shows no feedback.
        if (iUploadLogService != null) {
            iUploadLogService.uploadLog();
        }
    }
}
