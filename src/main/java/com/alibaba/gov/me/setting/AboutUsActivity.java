/*
 * Runs the about page. It shows the installed version name, optional website, email and hotline
 * rows read from module config, and an upgrade row whose text and clickability follow the upgrade
 * service's answer. findViews fills the view fields that initViews and setListeners then use, so
 * it has to run first. initViews puts the row in its no-update state, and each onResume asks the
 * upgrade service again, switching the row when the reported version differs from the installed
 * one. Tapping the enabled row asks the service to check again, this time passing the activity
 * itself.
 */
package com.alibaba.gov.me.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.upgrade.ICheckUpgradeListener;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.usercenter.R;
import com.alibaba.gov.me.utils.ModuleConfig;

public class AboutUsActivity extends BaseActivity {


    RelativeLayout rlBack;

    TextView tvTitle;


    ImageView ivAppIcon;


    TextView tvAppVersion;

    RelativeLayout rlNewVersion;


    TextView tvNewVersion;


    View ivArrow;

    TextView tvWebsit;


    TextView tvEmail;


    TextView tvPhone;

    /**
     * Flipped on each tap of the app icon and passed to setVersionName.
     */
    private boolean mShowTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.uc_activity_about_us;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ivAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
        tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        rlNewVersion = (RelativeLayout) findViewById(R.id.rl_new_version);
        tvNewVersion = (TextView) findViewById(R.id.tv_new_version);
        ivArrow = findViewById(R.id.iv_arrow);
        tvWebsit = (TextView) findViewById(R.id.tv_app_guanwang);
        tvEmail = (TextView) findViewById(R.id.tv_app_mail);
        tvPhone = (TextView) findViewById(R.id.tv_app_service_line);
    }

    @Override
    public void initViews() {
        hideTitleBar();
        tvTitle.setText("关于我们");

        // Each contact row is hidden when its config value is null or empty, and shown with a
        // label prefix otherwise, so a deployment can leave out any of the three.
        String homeWebsite = ModuleConfig.getStringConfig("home4AboutUs");

        String email = ModuleConfig.getStringConfig("email4aboutUs");

        String tel = ModuleConfig.getStringConfig("phone4aboutUs");

        if (TextUtils.isEmpty(homeWebsite)) {
            tvWebsit.setVisibility(View.GONE);
        } else {
            tvWebsit.setText("官方网站：" + homeWebsite);
            tvWebsit.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(email)) {
            tvEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setText("电子邮箱：" + email);
            tvEmail.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tel)) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText("服务热线：" + tel);
            tvPhone.setVisibility(View.VISIBLE);
        }
        // Starts in the no-update state, and the row becomes tappable only after update receives a
        // version that differs from the installed one.
        setVersionName(false);
        setDescription(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first, so the row reflects the
        // service's latest answer.
        update();
    }

    /**
     * 检查是否有新版本
     **/
    public void update() {
        IUpgradeService upgradeService = (IUpgradeService) ServiceManager.getInstance().getService(IUpgradeService.class.getName());
        // If no upgrade service is registered, the row keeps whatever state it already had.
        if (null != upgradeService) {
            upgradeService.checkNewVersion(new ICheckUpgradeListener() {
                @Override
                public void onResult(UpgradeMsgInfo upgradeMsgInfo) {
                    // A null result leaves the row as it was. Otherwise the test is plain string
                    // equality: installed 2.3.0 against reported 2.3.0 means no update, while
                    // 2.3.1 or a null appVersion counts as new. Versions are not ordered, so an
                    // older reported version also counts as new.
                    if (null == upgradeMsgInfo) {
                        return;
                    }
                    //新版本的version值与当前版本一致表示无新版，如果有新版本显示检测升级
                    if (PackageInfoUtil.getVersionName().equals(upgradeMsgInfo.appVersion)) {
                        setDescription(false);
                    } else {
                        setDescription(true);
                    }
                }
            });
        }
    }

    private void setVersionName(boolean showTime) {
        tvAppVersion.setText(PackageInfoUtil.getVersionName());
    }

    /**
     * 是否能够检测升级
     **/
    private void setDescription(boolean hasNewVersion) {
        // The enabled flag gates the row's click listener, because a disabled view delivers no
        // clicks, so toUpdate runs only after a new version was reported.
        if (hasNewVersion) {
            tvNewVersion.setText("有新版本!立即更新");
            ivArrow.setVisibility(View.VISIBLE);
            rlNewVersion.setEnabled(true);
        } else {
            tvNewVersion.setText("无新版本");
            ivArrow.setVisibility(View.GONE);
            rlNewVersion.setEnabled(false);
        }
    }

    @Override
    public void setListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowTime = !mShowTime;
                setVersionName(mShowTime);
            }
        });

        rlNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUpdate();
            }
        });

    }


    private void toUpdate() {
        IUpgradeService upgradeService = (IUpgradeService) ServiceManager.getInstance().getService(IUpgradeService.class.getName());
        if (null != upgradeService) {
            // Unlike update, this passes the activity itself instead of an inline result callback.
            upgradeService.checkNewVersion(this);
        }
    }
}
