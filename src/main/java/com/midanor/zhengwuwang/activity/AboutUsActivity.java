/*
 * Shows an about screen with the app version and whether an update is available, based on an
 * optional VersionBean passed in the launching intent. intentFor packs the bean into the extras,
 * getIntentData reads it back, and initViews uses its presence to put the update row into one of
 * two states. With a bean the row is enabled and reads "new version"; without one it is disabled
 * and reads "no new version". Tapping the app icon toggles an extra suffix on the version label.
 * Tapping the enabled update row opens UpdateActivity with the bean's download URL and version.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.biz.rxdatasource.model.VersionBean;

public class AboutUsActivity extends BaseActivity {
    private static final String EXTRA_VERSION = "version";
    private View ivArrow;
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ImageView ivAppIcon;
    private TextView tvAppVersion;
    private RelativeLayout rlNewVersion;
    private TextView tvNewVersion;
    /**
     * Null when the launcher passed no bean; initViews treats null as "no newer version".
     */
    private VersionBean mVersionBean;
    /**
     * Flipped by each icon tap; it starts false, which matches the setVersionName(false) call in
     * initViews.
     */
    private boolean mShowTime;

    /**
     * A null bean is still stored under the same key, so the screen reads back null and shows the
     * no-update state.
     */
    public static Intent intentFor(Context context, @Nullable VersionBean versionBean) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_VERSION, versionBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_about_us;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        ivAppIcon = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_app_icon);
        tvAppVersion = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_app_version);
        rlNewVersion = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_new_version);
        tvNewVersion = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_new_version);
        ivArrow = findViewById(com.midanor.dtnews.R.id.iv_arrow);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVersionBean = bundle.getParcelable(EXTRA_VERSION);
        }
    }

    @Override
    public void initViews() {
        tvTitle.setText("关于我们");
        setVersionName(false);
        setDescription(mVersionBean != null);
    }

    private void setVersionName(boolean showTime) {
        // With showTime false the label is just the version string; true appends the fixed
        // parenthesised suffix, so two taps bring back the plain label.
        tvAppVersion.setText("5.8.3" + (showTime ? "（2019101714#ddbc8dc）" : ""));
    }

    private void setDescription(boolean hasNewVersion) {
        if (hasNewVersion) {
            tvNewVersion.setText("有新版本!立即更新");
            ivArrow.setVisibility(View.VISIBLE);
            // The update row's click handler reads mVersionBean, and the row is enabled only on
            // this branch, where the bean is non-null.
            rlNewVersion.setEnabled(true);
        } else {
            tvNewVersion.setText("无新版本");
            ivArrow.setVisibility(View.GONE);
            rlNewVersion.setEnabled(false);
        }
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(v -> finish());
        ivAppIcon.setOnClickListener(v -> {
            mShowTime = !mShowTime;
            setVersionName(mShowTime);
        });
        rlNewVersion.setOnClickListener(v -> toUpdate(mVersionBean));
    }

    /**
     * Hands the bean's download URL and version to UpdateActivity under the "url" and "version"
     * extras.
     */
    private void toUpdate(VersionBean versionBean) {
        Intent intent = new Intent(AboutUsActivity.this, UpdateActivity.class);
        intent.putExtra("url", versionBean.getDownloadUrl());
        intent.putExtra("version", versionBean.getVersion());
        startActivity(intent);
    }
}
