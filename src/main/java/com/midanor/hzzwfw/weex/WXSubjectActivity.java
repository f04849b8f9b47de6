/*
 * Wraps a SpecialFragment in a title-bar screen. The title is fixed to 办事套餐, and the back button
 * closes the activity.
 */
package com.midanor.hzzwfw.weex;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.fragment.SpecialFragment;

/**
 * 包装子业务Fragment
 *
 */
public class WXSubjectActivity extends BaseActivity {
    private RelativeLayout mRlBack;
    private TextView mTvTitle;
    private FrameLayout mFlContent;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.wx_subject_activity;
    }

    @Override
    public void findViews() {
        mRlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        mTvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        // These views come from findViews, so it has to run before initViews and addListeners use
        // mTvTitle and mRlBack.
        mFlContent = (FrameLayout) findViewById(cn.com.norronix.zjessc.R.id.content);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        mTvTitle.setText("办事套餐");
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The replace call removes whatever the container already holds.
        // commitNowAllowingStateLoss runs the transaction immediately and does not throw if state
        // has already been saved.
        transaction.replace(cn.com.norronix.zjessc.R.id.content, new SpecialFragment());
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void addListeners() {
        mRlBack.setOnClickListener(view -> {
            finish();
        });
    }
}
