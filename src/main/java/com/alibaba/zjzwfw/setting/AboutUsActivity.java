/*
 * Shows the about screen: a title, the app version text, and a row that either offers an update or
 * says there is none. A caller builds the launch intent with intentFor, which stores an optional
 * VersionBean under the "version" extra. getIntentData reads the bean back, and initViews uses its
 * presence to pick the row state. Tapping the app icon toggles a build suffix on the version text,
 * and tapping the enabled update row opens UpdateActivity with the bean's download URL and
 * version.
 */
package com.alibaba.zjzwfw.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.common.activity.UpdateActivity;
import com.ali.zw.biz.phsdk.PHTestActivity;
import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.midanor.zhengwuwang.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * Bundle key shared by intentFor and getIntentData; both must use the same key or the bean is
     * lost.
     */
    private static final String EXTRA_VERSION = "version";
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(com.eldero.android.zhejiang.activity.R.id.rl_new_version)
    RelativeLayout rlNewVersion;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_arrow)
    View ivArrow;

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    /**
     * Null when the launch carried no update info; the update row is then disabled.
     */
    private VersionBean mVersionBean;
    /**
     * Flipped on each icon tap; true means the version text carries the build suffix.
     */
    private boolean mShowTime;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_about_us;
    }

    /**
     * The bean is stored even when null, so the extra key exists but getParcelable returns null
     * and the screen shows no update.
     */
    public static Intent intentFor(Context context, @Nullable VersionBean versionBean) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_VERSION, versionBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVersionBean = bundle.getParcelable(EXTRA_VERSION);
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("关于我们");
        setVersionName(false);
        // Relies on getIntentData having filled mVersionBean; a non-null bean means an update is
        // on offer.
        setDescription(mVersionBean != null);
    }

    private void setVersionName(boolean showBuild) {
        String versionName = "6.9.3";
        String buildTime = showBuild ? "（2021061222#af8e6121）" : "";
        String result = versionName + buildTime;
        tvAppVersion.setText(result);
    }

    private void setDescription(boolean hasNewVersion) {
        // The row is enabled only when a bean exists, which matters because toUpdate reads the URL
        // and version from the bean without a null check.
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
    public void addListeners() {
        rlBack.setOnClickListener(v -> finish());
        ivAppIcon.setOnClickListener((View v) -> {
                    // A second tap turns the flag back off, so the text returns to the plain
                    // version name.
                    mShowTime = !mShowTime;
                    setVersionName(mShowTime);
                }
        );

        rlNewVersion.setOnClickListener(v -> toUpdate(mVersionBean));
    }

    private boolean onOpenTestPage(View view) {
        Intent intent = new Intent();
        intent.setClass(this, PHTestActivity.class);
        startActivity(intent);
        return true;
    }

    private void toUpdate(VersionBean mVersionBean) {
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("url", mVersionBean.getDownloadUrl());
        intent.putExtra("version", mVersionBean.getVersion());
        startActivity(intent);
    }
}
