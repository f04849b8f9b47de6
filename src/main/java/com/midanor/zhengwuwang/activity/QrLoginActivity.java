/*
 * Confirms a login request carried by a scanned QR code. intentFor puts the code under the
 * "qrcode" extra, and getIntentData reads it back into mQrCode. The login button sends a user
 * without a token to the login screen; otherwise it shows a dialog and passes the code to
 * QrLoginPresenter, which reports back through onLoginSuccess to close the screen. The presenter
 * is built in initViews and unsubscribed in onDestroy.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.presenter.QrLoginPresenter;
import com.midanor.zjzwfw.AccountUtil;

/**
 * 扫码登录
 */

public class QrLoginActivity extends BaseActivity implements QrLoginPresenter.QrLoginView {

    private String mQrCode;
    private Button btnLogin;
    private Button btnCancel;
    private QrLoginPresenter mPresenter;
    private RelativeLayout rlBack;

    /**
     * The key must match the one read in getIntentData.
     */
    public static Intent intentFor(Context base, String url) {
        return new Intent(base, QrLoginActivity.class).putExtra("qrcode", url);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_qr_login;
    }

    @Override
    public void initViews() {
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mPresenter = new QrLoginPresenter(this);

    }

    @Override
    public void addListeners() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty token means the user is not signed in, so qrLogin is not called and the
                // user must tap again after signing in.
                if (AccountUtil.getTokenOrEmpty().isEmpty()) {
                    startActivity(LoginActivity.intentForResult(QrLoginActivity.this));
                } else {
                    showDialog();
                    mPresenter.qrLogin(mQrCode);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            // If the extra is absent, mQrCode stays null and is passed unchanged to qrLogin.
            mQrCode = getIntent().getStringExtra("qrcode");
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work once the screen is destroyed.
        mPresenter.unsubscribe();
    }
}
