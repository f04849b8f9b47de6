/*
 * Downloads a new APK and offers to install it; the download URL and version label come from the
 * launching intent's extras. The download button checks the URL and asks for write-storage
 * permission. Once that permission is granted, it starts a DownloadHelper with this activity as
 * its IDownload listener. The listener callbacks switch among three panels (before, updating,
 * after) and update the progress display. The install button hands off to the helper, and
 * onDestroy cancels the request tagged "start_apk".
 */
package com.midanor.zhengwuwang.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.interfaces.IDownload;
import com.midanor.zhengwuwang.utils.DownloadHelper;
import com.ali.zw.framework.tools.HttpUtils;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.framework.tools.LogUtil;
import com.eldero.android.zhejiang.activity.R;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateActivity extends BaseActivity implements IDownload {
    /**
     * Label put on the install button once a download succeeds.
     */
    private static final String CLICK_INSTALL = "点击安装";
    @BindView(com.midanor.dtbase.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(cn.com.norronix.zjessc.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_newversion)
    TextView tvNewversion;
    @BindView(R.id.tv_oldversion)
    TextView tvOldversion;
    @BindView(com.midanor.dtnews.R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.ll_updating)
    LinearLayout llUpdating;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(com.midanor.dtbase.R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_bestNewVersion)
    TextView tvBestNewVersion;

    /**
     * Built only in startDown, so it stays null until a download starts; onDestroy checks for
     * that.
     */
    private DownloadHelper downloadHelper;
    /**
     * Filled from the "url" and "version" extras and left null when the intent has no extras.
     */
    private String mUrl;
    private String mVersionCode;


    @Override
    public int initLayout() {
        return R.layout.activity_update;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("版本更新");
        // If mVersionCode is null, string concatenation prints "null" after the label.
        tvNewversion.setText("当前最新的版本为: " + mVersionCode);
        tvOldversion.setText("您当前的版本为: " + Tools.getVersionCode(this));


    }

    @OnClick({com.midanor.dtbase.R.id.rl_back, R.id.btn_download, R.id.btn_install})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.midanor.dtbase.R.id.rl_back:
                finish();
                break;
            case R.id.btn_download:
                // The URL must be non-empty and pass HttpUtils.CheckUrl before permission is
                // requested; otherwise only a toast appears and nothing downloads.
                if (!TextUtils.isEmpty(mUrl) && HttpUtils.CheckUrl(mUrl)) {
                    checkWritePermission();
                } else {
                    Tools.showToast("下载地址有误，更新失败");
                }
                break;
            case R.id.btn_install:
                downloadHelper.installApk();
                break;
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUrl = bundle.getString("url");
            mVersionCode = bundle.getString("version");
        }
    }

    private void startDown(String url) {
        // The tag "start_apk" is the same string onDestroy passes to cancelCall, so the two must
        // change together.
        downloadHelper = DownloadHelper.newBuild(this)
                .setDestFileName("zjGovernment.apk")
                .url(url)
                .tag("start_apk");
        // Passing this activity as the listener routes onBefore, downloadProgress, onSuccess and
        // onError back here.
        downloadHelper.download(this);
    }

    @Override
    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
        // A failed download returns to the before panel, so the download button can be tapped
        // again.
        llBefore.setVisibility(View.VISIBLE);
        llUpdating.setVisibility(View.GONE);
        llAfter.setVisibility(View.GONE);
    }

    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        // progress is scaled by 100 and truncated by the cast, e.g. 0.427 gives 42 on both the bar
        // and the label.
        progressBar.setProgress((int) (progress * 100));
        tvProgress.setText((int) (progress * 100) + "");
    }

    @Override
    public void onBefore(BaseRequest request) {
        // Resets the display to 0 so a retry after an error does not start from the old
        // percentage.
        llBefore.setVisibility(View.GONE);
        llUpdating.setVisibility(View.VISIBLE);
        llAfter.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvProgress.setText("0");
    }

    @Override
    public void onSuccess(File file, Call call, Response response) {
        llBefore.setVisibility(View.GONE);
        llUpdating.setVisibility(View.GONE);
        llAfter.setVisibility(View.VISIBLE);
        // The after panel exposes the install button with the CLICK_INSTALL label.
        tvBestNewVersion.setText("您当前有最新版本 ");
        btnInstall.setText(CLICK_INSTALL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadHelper != null) {
            // Cancels the in-flight request by its tag so callbacks stop once the activity is
            // gone.
            downloadHelper.cancelCall("start_apk");
        }
    }


    /**
     * 申请写存储权限
     */
    private void checkWritePermission() {
        // The subscription is kept in mPermissionsDisposable. A grant starts the download of mUrl,
        // a refusal shows a non-cancelable dialog, and an error is only logged.
        mPermissionsDisposable = mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(grant -> {
                    if (grant) {
                        startDown(mUrl);
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.permission)
                                .setMessage(R.string.write_permission)
                                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                                    // Opens this app's system details page so the user can grant
                                    // storage permission by hand; the download is not restarted,
                                    // so the button must be tapped again.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Builds a "package:" URI with this app's package name, which
                                    // the settings intent needs to open the right app's page.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .setNegativeButton(getString(com.alibaba.security.rp.R.string.cancel), null)
                                .setCancelable(false)
                                .show();
                    }
                }, throwable -> LogUtil.e("授权出错", throwable));
    }
}
