/*
 * Demo screen that opens a typed URL or a bundled HTML page and links to the scan and login
 * screens. ButterKnife binds the views in onCreate. addListeners wires the controls: confirm
 * passes the etUrl text to GotoUtil.applicationTurnTo with a fixed title, or an asset page when
 * the field is empty. Scan opens CaptureActivity, login opens LoginActivity, and the clear icon
 * empties the field.
 */
package com.zenretra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.dtbase.utils.GotoUtil;

public class ZenreTraActivity extends BaseActivity {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * This id and the one for btnLogin come from other modules' R classes, so the inflated layout
     * must still contain views with those ids.
     */
    @BindView(com.midanor.dtnews.R.id.fl_right)
    FrameLayout flRight;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(com.midanor.dtrxuser.R.id.btn_login)
    Button btnLogin;

    @Override
    public void findViews() {

    }

    @Override
    public int initLayout() {
        // Every @BindView id must exist in this layout, or ButterKnife.bind throws at runtime.
        return R.layout.aa_dtbridge_demo;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void addListeners() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a field holding only spaces is passed on as the URL.
                if (TextUtils.isEmpty(etUrl.getText().toString())) {
                    GotoUtil.applicationTurnTo(ZenreTraActivity.this, "file:///android_asset/ExampleApp.html", "混合框架测试demo", "");

                } else {
                    GotoUtil.applicationTurnTo(ZenreTraActivity.this, etUrl.getText().toString(), "混合框架测试demo", "");
                }

            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(CaptureActivity.class);

            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(LoginActivity.class);

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the next confirm falls back to the bundled asset page.
                etUrl.setText("");

            }
        });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view to be set already, so it follows super.onCreate; the
        // bound fields stay null until this call.
        ButterKnife.bind(this);
    }
}
