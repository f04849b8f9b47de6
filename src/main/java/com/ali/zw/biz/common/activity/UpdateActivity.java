/*
 * Runs the app-update screen. It reads the download URL and the new version from the launching
 * intent, then shows the installed and newest versions. On the download button it checks the URL,
 * asks for write-storage permission and downloads the package through DownloadHelper. The
 * IDownload callbacks switch between three panels (before, updating, after) and drive the progress
 * bar. The install button hands the file to the helper, and destroying the screen cancels the
 * download by its tag.
 */
package com.ali.zw.biz.common.activity;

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

import com.midanor.zhengwuwang.interfaces.IDownload;
import com.midanor.zhengwuwang.utils.DownloadHelper;
import com.ali.zw.framework.tools.HttpUtils;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.usercenter.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateActivity extends BaseActivity implements IDownload {
    /**
     * Label put on the install button once the download succeeds.
     */
    private static final String CLICK_INSTALL = "点击安装";


    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_oldversion)
    TextView tvOldversion;
    @BindView(R.id.tv_newversion)
    TextView tvNewversion;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(cn.com.norronix.zjesscv1.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_updating)
    LinearLayout llUpdating;
    @BindView(R.id.tv_bestNewVersion)
    TextView tvBestNewVersion;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.ali.zw.router.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView tvBack;


    /**
     * Stays null when the intent carries no extras; a null or empty URL makes the download button
     * show an error toast instead of downloading.
     */
    private String mUrl;
    private String mVersionCode;
    /**
     * Created only in startDown, so it stays null until permission is granted and a download
     * starts.
     */
    private DownloadHelper downloadHelper;

    @Override
    public void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mUrl = extras.getString("url");
            mVersionCode = extras.getString("version");
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_update;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("版本更新");
        tvNewversion.setText("当前最新的版本为: " + mVersionCode);
        // Shows the installed version from Tools.getVersionCode next to the version received in
        // the intent.
        tvOldversion.setText("您当前的版本为: " + Tools.getVersionCode(UpdateActivity.this));
    }


    /**
     * One handler serves three ids; rl_back is the back row of the shared title bar and closes the
     * screen.
     */
    @OnClick({R.id.btn_download, R.id.btn_install, com.ali.zw.router.R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download:
                // The URL must be non-empty and pass HttpUtils.CheckUrl before the permission
                // request is made; otherwise only a failure toast appears.
                if (!TextUtils.isEmpty(mUrl) && HttpUtils.CheckUrl(mUrl)) {
                    checkWritePermission();
                } else {
                    Tools.showToast("下载地址有误，更新失败");
                }
                break;
            case R.id.btn_install:
                downloadHelper.installApk();
                break;
            case com.ali.zw.router.R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 开启下载
     */
    private void startDown(String url) {
        // The tag "start_apk" must match the one passed to cancelCall in onDestroy; the file is
        // saved as zjGovernment.apk.
        downloadHelper = DownloadHelper.newBuild(this).setDestFileName("zjGovernment.apk").url(url).tag("start_apk");
        downloadHelper.download(this);
    }

    /**
     * 下载失败
     */
    @Override
    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
        // On failure the screen goes back to the before panel, so the user can press download
        // again.
        llBefore.setVisibility(View.VISIBLE);
        llUpdating.setVisibility(View.GONE);
        llAfter.setVisibility(View.GONE);
    }

    /**
     * 下载中
     *
     * @param currentSize  当前下载字节
     * @param totalSize    总共下载字节
     * @param progress     下载进度
     * @param networkSpeed 下载速度
     */
    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        // progress is read as a fraction from 0 to 1. For example, 0.425 times 100 truncates to
        // 42, and that value feeds both the bar and the text.
        progressBar.setProgress((int) (progress * 100));
        tvProgress.setText((int) (progress * 100) + "");
    }

    /**
     * 开始下载前
     */
    @Override
    public void onBefore(BaseRequest request) {
        // Shows the updating panel and resets the bar and text to 0, so a retry after an error
        // does not show the old progress.
        llBefore.setVisibility(View.GONE);
        llUpdating.setVisibility(View.VISIBLE);
        llAfter.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvProgress.setText("0");
    }

    /**
     * 下载成功
     */
    @Override
    public void onSuccess(File file, Call call, Response response) {
        llBefore.setVisibility(View.GONE);
        llUpdating.setVisibility(View.GONE);
        llAfter.setVisibility(View.VISIBLE);
        tvBestNewVersion.setText("您当前有最新版本 ");
        btnInstall.setText(CLICK_INSTALL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only when a download was started; otherwise the helper was never created.
        if (downloadHelper != null) {
            downloadHelper.cancelCall("start_apk");
        }
    }

    /**
     * 检查写权限
     */
    private void checkWritePermission() {
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The subscription is kept in the inherited mPermissionsDisposable field.
        mPermissionsDisposable = mRxPermissions.request(permission)
                .subscribe(granted -> {
                    // If permission is granted, the download starts with the stored URL. If it is
                    // refused, a non-cancelable dialog appears whose positive button opens this
                    // app's system settings page, so the user can grant the permission there.
                    if (granted) {
                        startDown(mUrl);
                    } else {
                        new AlertDialog.Builder(UpdateActivity.this)
                                .setTitle(com.eldero.android.zhejiang.activity.R.string.permission)
                                .setMessage(com.eldero.android.zhejiang.activity.R.string.write_permission)
                                .setPositiveButton(com.eldero.android.zhejiang.activity.R.string.permission_setting, (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                })
                                .setNegativeButton(getString(com.alibaba.security.rp.R.string.cancel), null)
                                .setCancelable(false)
                                .show();
                    }
                }, throwable -> {
                    // Errors from the permission request are only logged; the panels stay as they
                    // are.
                    LogUtil.e("授权出错", throwable);
                });
    }
}
