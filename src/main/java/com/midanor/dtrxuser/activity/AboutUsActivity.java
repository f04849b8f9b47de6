/*
 * Shows the about page. The overrides supply the layout, look up the back button, title and
 * version views, then fill in the title and version line and make the back button close the
 * screen.
 */
package com.midanor.dtrxuser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.annotation.Router;
import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtrxuser.R;

/**
 * This route name matches the one RouterMapping_RxUser registers for this class.
 */
@Router(value = {"AboutUsActivity"})
public class AboutUsActivity extends BaseActivity {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvVersionCode;

    @Override
    protected int initLayout() {
        return R.layout.dtuser_activity_about_us;
    }

    @Override
    protected void findView() {
        mIvBack = (ImageView) findViewById(R.id.iv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvVersionCode = (TextView) findViewById(R.id.tv_versionCode);
    }

    // Writes into the views found in findView, so findView has to have run first.
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("关于我们");
        // The version line joins the label, the version name from Tools.getVersionName and a fixed
        // numeric suffix, separated by spaces.
        mTvVersionCode.setText("版本号 " + Tools.getVersionName(this) + " 2017112401");
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes this activity and returns to the screen that opened it.
                finish();
            }
        });
    }
}
