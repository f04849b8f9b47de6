/*
 * Download screen for a new version. onCreate reads the URL and version from intent extras, fills
 * the views, starts and binds DownloadService, and asks for permission to write external storage.
 * Once bound, the service's binder gets this activity as its DownloadListener. The download button
 * starts a download; onBefore, onSuccess and onFailed switch which of three panels (before,
 * updating, after) is visible, and onProgress updates the bar. The install button passes the
 * current file name to PackageUtils.installApk, and onDestroy unbinds and cancels any download.
 */
package com.alibaba.gov.android.upgrade.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.upgrade.R;
import com.alibaba.gov.android.upgrade.utils.DownloadListener;
import com.alibaba.gov.android.upgrade.utils.DownloadService;
import com.alibaba.gov.android.upgrade.utils.PackageUtils;

/**
 * 下载页面
 */
public class UpdateActivity extends FragmentActivity implements DownloadListener, View.OnClickListener {

    private static final String CLICK_INSTALL = "点击安装";
    ImageView ivTop;
    TextView tvOldversion;
    TextView tvNewversion;
    Button btnDownload;
    LinearLayout llBefore;
    ProgressBar progressBar;
    TextView tvProgress;
    LinearLayout llUpdating;
    TextView tvBestNewVersion;
    Button btnInstall;
    LinearLayout llAfter;
    TextView tvTitle;
    TextView tvBack;
    View rlBack;

    private String mVersionCode; // 最新的app版本号

    /**
     * Null until onServiceConnected runs, which happens asynchronously after bindService.
     */
    private DownloadService.DownloadBinder downloadBinder;

    private String mUrl; // 下载地址

    private String mFileName; // 下载的文件名称

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            // Download callbacks reach this activity only after binding completes and this
            // registration has run.
            downloadBinder.setListener(UpdateActivity.this);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zw_upgrade_activity_update_content_view);
        // Must precede initViews, which formats mVersionCode; without a version extra the text
        // shows null.
        getIntentData();//获取传递的数据
        findViews();
        initViews();

        Intent intent = new Intent(UpdateActivity.this, DownloadService.class);
        // Starting as well as binding keeps the service running as a started service after
        // unbindService in onDestroy.
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
        if (ContextCompat.checkSelfPermission(UpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for the permission with request code 1 only when it is not yet granted;
            // onCreate goes on without waiting for the answer.
            ActivityCompat.requestPermissions(UpdateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Default name built from the app name, e.g. MyApp.apk; a download click replaces it with
        // a name taken from the URL.
        mFileName = PackageInfoUtil.getAppName() + ".apk";
    }

    public void findViews() {
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvOldversion = (TextView) findViewById(R.id.tv_oldversion);
        tvNewversion = (TextView) findViewById(R.id.tv_newversion);
        btnDownload = (Button) findViewById(R.id.btn_download);
        llBefore = (LinearLayout) findViewById(R.id.ll_before);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        llUpdating = (LinearLayout) findViewById(R.id.ll_updating);
        tvBestNewVersion = (TextView) findViewById(R.id.tv_bestNewVersion);
        btnInstall = (Button) findViewById(R.id.btn_install);
        llAfter = (LinearLayout) findViewById(R.id.ll_after);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack = (TextView) findViewById(R.id.tv_back);
        rlBack = findViewById(R.id.rl_back);
    }

    /**
     * 初始化界面
     */
    public void initViews(){
        // 设置标题
        tvTitle.setText("版本更新");
        tvNewversion.setText(String.format("当前最新的版本为: %s",mVersionCode));
        tvOldversion.setText(String.format("您当前的版本为: %s", PackageInfoUtil.getVersionName()));
        btnDownload.setOnClickListener(this);
        btnInstall.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {//返回
            finish();
        } else if (id == R.id.btn_download) {
            if (!TextUtils.isEmpty(mUrl)) {
                // Keeps everything from the last slash, slash included: a URL ending in
                // /files/app.apk yields /app.apk, which install later uses too.
                mFileName = mUrl.substring(mUrl.lastIndexOf("/"));
                downloadBinder.startDownload(mUrl, mFileName);
            } else {
                Toast.makeText(this, "下载地址有误，更新失败", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btn_install) {
            // Installs by the current mFileName, so it names the downloaded file only after a
            // download click has set it.
            PackageUtils.installApk(UpdateActivity.this, mFileName);
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onBefore() {
        // Switches to the updating panel and resets the progress display before the transfer
        // starts.
        llBefore.setVisibility(View.GONE);
        llUpdating.setVisibility(View.VISIBLE);
        llAfter.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvProgress.setText("0");
    }

    @Override
    public void onCanceled() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds first, then cancels through the binder reference it still holds, so an ongoing
        // download stops when the screen closes.
        unbindService(connection);
        if (downloadBinder != null) {
            downloadBinder.cancelDownload();
        }
    }

    /**
     * 接收传递过来的数据
     */
    public void getIntentData(){
        // UpdateDialogFragment puts these extras under url and version; with no extras both fields
        // stay null, and a download click reports a bad address.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // 下载新版本的地址
            mUrl = extras.getString("url");
            mVersionCode = extras.getString("version");
        }
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        // Progress is shown as a percentage, e.g. 42 becomes 42%.
        tvProgress.setText(progress + "%");
    }

    @Override
    public void onSuccess() {
        llBefore.setVisibility(View.GONE);
        llUpdating.setVisibility(View.GONE);
        llAfter.setVisibility(View.VISIBLE);
        tvBestNewVersion.setText("您当前有最新版本 ");
        btnInstall.setText(CLICK_INSTALL);
    }

    @Override
    public void onFailed() {
        // On failure the before panel returns, so the user can press download again.
        llBefore.setVisibility(View.VISIBLE);
        llUpdating.setVisibility(View.GONE);
        llAfter.setVisibility(View.GONE);
    }
}
