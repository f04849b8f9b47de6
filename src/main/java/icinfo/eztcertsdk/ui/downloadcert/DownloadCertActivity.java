/*
 * Lets the user set a certificate password, then starts the certificate download for an order
 * handed over by the previous screen. initView wires the two password fields, the toolbar back
 * area and the confirm and cancel buttons to onClick, and initEventAndData reads the order from
 * the launching intent. Confirm passes the stored order to DownloadCertPresenter, asking for
 * storage permission first when needed. As DownloadCertView, the screen exposes the trimmed
 * passwords through getPwdOne and getPwdTwo and receives the outcome through getCertSuccess or
 * getCertFail.
 */
package icinfo.eztcertsdk.ui.downloadcert;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.presenter.DownloadCertPresenter;
import icinfo.eztcertsdk.modul.businessmanage.NetOrderDetailsListBean;
import icinfo.eztcertsdk.ui.business.BusinessManageActivity;
import icinfo.eztcertsdk.ui.certmanage.CertManageActivity;
import icinfo.eztcertsdk.widgets.EditTextHints;

public class DownloadCertActivity extends BaseActivity<DownloadCertPresenter> implements View.OnClickListener, DownloadCertView {

    private Button confirm, cancel;
    private Toolbar mToolbar;
    private EditText passwordOne, passwordTwo;
    /**
     * Order read in initEventAndData and passed unchanged to every downloadCert call; it is null
     * if the bundle has no "businessOrder" entry.
     */
    private NetOrderDetailsListBean mData;

    @Override
    protected int getLayout() {
        return R.layout.download_cert_activity;
    }

    @Override
    protected DownloadCertPresenter createPresenter() {
        return new DownloadCertPresenter();
    }

    @Override
    protected void initView() {
        passwordOne = (EditText) findViewById(R.id.et_onepwd);
        passwordTwo = (EditText) findViewById(R.id.et_twopwd);

        mToolbar = (Toolbar) findViewById(R.id.download_toolbar);
        LinearLayout back = (LinearLayout) mToolbar.findViewById(R.id.scanner_toolbar_back);
        back.setOnClickListener(this);
        TextView title = (TextView) mToolbar.findViewById(R.id.scanner_toolbar_title);
        TextView scanLocal = (TextView) mToolbar.findViewById(R.id.scan_local);
        scanLocal.setVisibility(View.GONE);
        title.setText("创建证书密码");
        confirm = (Button) findViewById(R.id.btn_download_confirm);
        confirm.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.btn_download_cancel);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        String etOneHint = getResources().getString(R.string.download_et_one);
        String etTwoHint = getResources().getString(R.string.download_et_one);
        EditTextHints.applyHint(passwordOne, etOneHint, 12);
        EditTextHints.applyHint(passwordTwo, etTwoHint, 12);
        //获取Bundle信息
        Bundle bundle = getIntent().getBundleExtra("businessManage");
        // getBundleExtra returns null when the intent has no "businessManage" bundle, so this
        // screen must be started with one or this line throws NullPointerException.
        mData = (NetOrderDetailsListBean) bundle.getSerializable("businessOrder");
    }

    @Override
    public void getCertSuccess() {
        toastShort("证书下载成功！");
        Intent intent = new Intent();
        intent.setClass(this, CertManageActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing CertManageActivity in the task to the front
        // and closes the activities above it; finish() also closes this screen when no such
        // instance exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void getCertFail(String message) {
        // A null or empty message gives no toast, so the user sees no feedback for that failure.
        if (!TextUtils.isEmpty(message)) {
            toastLong(message);
        }
    }

    @Override
    public String getPwdOne() {
        // Both getters trim the text, so surrounding spaces are not part of the password: " ab12 "
        // comes back as "ab12".
        return passwordOne.getText().toString().trim();
    }

    @Override
    public String getPwdTwo() {
        return passwordTwo.getText().toString().trim();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_download_confirm) {
            // From Android 6.0 the storage permission is checked on every confirm, and the download
            // runs only once it is granted, here or in the permission callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                String[] STORGE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Request code 48 ties this request to the matching case in
                // onRequestPermissionsResult, so both places must change together.
                requestPermissions(STORGE, 48);
            } else {
                mPresenter.downloadCert(mData);
            }
        } else if (R.id.btn_download_cancel == id) {
            // Cancel and the toolbar back area do the same thing: open BusinessManageActivity
            // through the base class, then close this screen.
            setIntentClass(BusinessManageActivity.class);
            finish();
        } else if (R.id.scanner_toolbar_back == id) {
            setIntentClass(BusinessManageActivity.class);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 48:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial, so the download does not start.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.downloadCert(mData);
                } else {
                    toastShort("存储权限申请失败！");
                }
                break;
        }
    }
}
