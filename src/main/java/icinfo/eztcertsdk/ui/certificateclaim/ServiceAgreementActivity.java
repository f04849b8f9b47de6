/*
 * Shows the agreement and reports the user's choice to the activity that started it for a result.
 * Each of the two buttons puts a code under "INTENT_DATA" (1 from btn1, 2 from btn2), sets
 * RESULT_CODE and finishes, and CertificateClaimActivity reads 1 as decline and 2 as agree. Going
 * back from the icon, its parent or the hardware key finishes without setting any result.
 */
package icinfo.eztcertsdk.ui.certificateclaim;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.base.BasePresenter;

/**
 * 数字证书应用服务协议界面
 */

public class ServiceAgreementActivity extends BaseActivity {
    /**
     * CertificateClaimActivity starts this screen with REQUEST_CODE and accepts a result only when
     * it equals RESULT_CODE, so both sides read these same fields.
     */
    public static int REQUEST_CODE = 122;
    public static int RESULT_CODE =2;
    Button btn1;
    Button btn2;
    protected ImageView toolbarIvback;
    TextView toolbarTitle;
    public TextView toolbarTvTip;
    protected TextView toolbarTvTipSecond;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handler;
        // Only the first back key down is consumed, so a held key finishes the screen once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            onBackKeyDown();
            handler = true;
        } else {
            handler = super.onKeyDown(keyCode, event);
        }
        return handler;
    }
    protected void onBackKeyDown() {
        finish();
    }
    protected <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }
    private void initTitle() {
        toolbarIvback = findView(R.id.toolbar_back);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarTvTip = findView(R.id.toolbar_tip);
        toolbarTvTipSecond = findView(R.id.toolbar_tip_second);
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
    /**
     * Nothing is loaded here, because all setup happens in initView.
     */
    @Override
    protected void initEventAndData() {

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_serviceagreement;
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void initView() {
        initTitle();
        toolbarTitle.setText("数字证书应用服务协议");
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("INTENT_DATA",1);
                // Both buttons send the same RESULT_CODE, and only the INTENT_DATA value tells
                // them apart.
                setResult(RESULT_CODE,intent);
                finish();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("INTENT_DATA",2);
                setResult(RESULT_CODE,intent);
                finish();
            }
        });

    }
}
