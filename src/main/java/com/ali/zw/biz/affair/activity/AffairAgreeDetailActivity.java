/*
 * Shows the authorization text received in the intent extra agree_detail, rendered as HTML, under
 * the title 授权书. The back control finishes the page.
 */
package com.ali.zw.biz.affair.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class AffairAgreeDetailActivity extends BaseActivity {

    private String agreeDetail;

    @Override
    public int initLayout() {
        return R.layout.activity_affair_agree_content_detail;
    }

    @Override
    public void findViews() {
        super.findViews();
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            // Left null when the extra is absent, and initViews then renders an empty string.
            agreeDetail = getIntent().getStringExtra("agree_detail");
        }
    }

    @Override
    public void initViews() {
        ((TextView) this.findViewById(cn.com.norronix.zjmpay.R.id.tv_title)).setText("授权书");
        // On Android N and later, fromHtml takes a flags argument (compact mode here). Older
        // versions use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ((TextView)findViewById(R.id.affair_agree_detail)).setText(Html.fromHtml(agreeDetail != null ? agreeDetail : "",Html.FROM_HTML_MODE_COMPACT));
        } else {
            ((TextView)findViewById(R.id.affair_agree_detail)).setText(Html.fromHtml(agreeDetail != null ? agreeDetail : ""));
        }
    }

    @Override
    public void addListeners() {
        this.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AffairAgreeDetailActivity.this.finish();
            }
        });
    }
}
