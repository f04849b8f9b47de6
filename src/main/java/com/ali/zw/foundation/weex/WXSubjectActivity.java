/*
 * Screen that shows a SpecialFragment inside a content frame under a title bar. findViews looks up
 * the back area, title and frame; initViews sets the title and places the fragment; addListeners
 * makes the back area close the screen. initViews and addListeners use the views that findViews
 * found, so findViews must run first.
 */
package com.ali.zw.foundation.weex;

import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SpecialFragment;
import com.midanor.zhengwuwang.base.BaseActivity;

public class WXSubjectActivity extends BaseActivity {
    private RelativeLayout mRlBack;
    private TextView mTvTitle;
    private FrameLayout mFlContent;

    @Override
    public void findViews() {
        mRlBack = (RelativeLayout) findViewByIdWithAutoCast(com.ali.zw.router.R.id.rl_back);
        mTvTitle = (TextView) findViewByIdWithAutoCast(com.ali.zw.router.R.id.tv_title);
        // The layout ids come from several different R classes, so each lookup depends on that
        // package's resources.
        mFlContent = (FrameLayout) findViewByIdWithAutoCast(cn.fenvilin.kx.R.id.content);
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.wx_subject_activity;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        mTvTitle.setText("办事套餐");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SpecialFragment specialFragment = new SpecialFragment();
        // Replacing rather than adding means the container holds one SpecialFragment even if this
        // runs again.
        fragmentTransaction.replace(cn.fenvilin.kx.R.id.content, specialFragment);
        // Commits at once and without an exception even when the activity state is already saved.
        // The price is that the change may be lost if the state is later restored.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void addListeners() {
        mRlBack.setOnClickListener(v-> finish());
    }
}
