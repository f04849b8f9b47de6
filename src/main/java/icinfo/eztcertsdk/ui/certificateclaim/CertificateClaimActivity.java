/*
 * Shows the certificate-claim screen: a declaration with a tappable agreement title, a template
 * download hint and a button that continues the application. The ReceivedListBean arrives in the
 * launching intent's "applyInfo" bundle and is passed on to OperatorActivity, but only while the
 * agreement checkbox is ticked. Tapping the agreement title opens ServiceAgreementActivity for a
 * result, and onActivityResult ticks or clears the checkbox from the button chosen there. The
 * toolbar back icon, its parent view and the hardware back key all end in onBackKeyDown, which
 * finishes the activity.
 */
package icinfo.eztcertsdk.ui.certificateclaim;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.base.BasePresenter;
import icinfo.eztcertsdk.modul.material.AgreementClickListener;
import icinfo.eztcertsdk.modul.material.AgreementClickSpan;
import icinfo.eztcertsdk.modul.search.ReceivedListBean;
import icinfo.eztcertsdk.ui.operator.OperatorActivity;

/**
 * 证书申领界面
 */

public class CertificateClaimActivity extends BaseActivity {
    private CheckBox mCheckBox;
    protected ImageView toolbarIvback;
    TextView toolbarTitle;
    public TextView toolbarTvTip;
    protected TextView toolbarTvTipSecond;
    Button button;
    TextView tvMuban;
    private TextView declare;
    private ReceivedListBean mData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_certificateclaim;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        // initTitle must run first because it assigns toolbarTitle, which is set on the next line.
        initTitle();
        toolbarTitle.setText("证书申领");
        button = findViewById(R.id.btn);
        button.setText("在线办理业务");
        tvMuban = findViewById(R.id.ezt_get_proxy);
        mCheckBox = findViewById(R.id.ezt_notice_agree);
        declare = findViewById(R.id.ezt_tv_notice);
        SpannableString spannableString = new SpannableString("申请机构在此声明:申请业务所填信息完全属实,接收据此核发的数字证书,并遵守《数字证书应用服务协议》");
        // The clickable span covers indices 37 to 49. The text before the bracketed agreement
        // title is 37 characters long, and the title with its closing mark runs to the end of the
        // string at index 49, so any edit to the sentence means recounting both bounds.
        spannableString.setSpan(new AgreementClickSpan(this, new AgreementClickListener() {
            @Override
            public void onAgreementClick() {
                //跳转到服务协议
                Intent intent = new Intent(CertificateClaimActivity.this, ServiceAgreementActivity.class);
                startActivityForResult(intent, ServiceAgreementActivity.REQUEST_CODE);
            }
        }), 37, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        declare.setText(spannableString);
        // LinkMovementMethod is needed for the span's click to reach the listener, and the
        // transparent highlight keeps the tapped text from showing a colored background.
        declare.setMovementMethod(LinkMovementMethod.getInstance());
        declare.setHighlightColor(Color.TRANSPARENT);
    }

    private void initTitle() {
        toolbarIvback = findView(R.id.toolbar_back);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarTvTip = findView(R.id.toolbar_tip);
        toolbarTvTipSecond = findView(R.id.toolbar_tip_second);
        // Layouts without a back icon leave toolbarIvback null, so no back handlers are attached.
        // The parent gets the same handler, which makes the whole area around the icon tappable.
        if (toolbarIvback != null) {
            toolbarIvback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackKeyDown();
                }
            });
            ((View) toolbarIvback.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackKeyDown();
                }
            });
        }
    }

    protected <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * 回退按键事件.
     */
    protected void onBackKeyDown() {
        finish();
    }

    @Override
    protected void initEventAndData() {
        // The launching intent must carry an "applyInfo" bundle that holds a ReceivedListBean
        // under "applyCert". The same keys are rebuilt below for OperatorActivity.
        Bundle bundle = getIntent().getBundleExtra("applyInfo");
        mData = (ReceivedListBean) bundle.getSerializable("applyCert");
        SpannableString spannableString = new SpannableString("至网站certsite.example“下载专区”下载");
        // Indices 3 to 19 color the sixteen-character site name that follows the three-character
        // prefix, and stop before the quoted section name.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_e6)), 3, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMuban.setText(spannableString);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckBox.isChecked()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("applyCert", mData);
                    setIntentClass(OperatorActivity.class, bundle, "applyInfo");
                } else {
                    toastShort("请同意协议");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handler;
        // Only the first down event of the back key is consumed, so holding the key calls finish
        // once. Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            onBackKeyDown();
            handler = true;
        } else {
            handler = super.onKeyDown(keyCode, event);
        }
        return handler;
    }

    /*
     * 接收数字证书服务协议返回的选中数据
     *
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the agreement screen without pressing a button gives a resultCode other than
        // RESULT_CODE, so the checkbox keeps its state and data is never read.
        if (requestCode == ServiceAgreementActivity.REQUEST_CODE && resultCode == ServiceAgreementActivity.RESULT_CODE) {
            // 1 means decline and 2 means agree. Any other value, including the default 0, leaves
            // the checkbox unchanged.
            int intData = data.getIntExtra("INTENT_DATA", 0);
            if (intData == 1) {
                //不同意
                mCheckBox.setChecked(false);
            } else if (intData == 2) {
                //同意
                mCheckBox.setChecked(true);

            }
        }
    }
}
