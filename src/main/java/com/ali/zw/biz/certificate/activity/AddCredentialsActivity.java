/*
 * Screen for adding a certificate, with a common tab and an all-certificates tab shown in a
 * ViewPager linked to a TabLayout, plus a back button and a search entry. findViews binds the
 * views, initViews builds the pages and setListeners wires the clicks. initViews relies on
 * findViews having already set mTabLayout and mViewPager.
 */
package com.ali.zw.biz.certificate.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.certificate.fragment.AllCertificateFragment;
import com.ali.zw.biz.certificate.fragment.CommonCertificateFragment;
import com.ali.zw.biz.main.MainAdapter;
import com.ali.zw.framework.tools.TabLayoutUtil;
import com.ali.zw.router.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddCredentialsActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public void initViews() {
        // Fragments and titles are added in matching order: position 0 pairs
        // CommonCertificateFragment with 常用, and position 1 pairs AllCertificateFragment with
        // 全部证件.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        CommonCertificateFragment commonCertificateFragment = CommonCertificateFragment.newInstance();
        AllCertificateFragment allCertificateFragment = AllCertificateFragment.newInstance();
        fragments.add(commonCertificateFragment);
        fragments.add(allCertificateFragment);
        titles.add("常用");
        titles.add("全部证件");

        MainAdapter pagerAdapter = new MainAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter and its page titles, so it
        // has to come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // Posted so the tab adjustment runs on a later turn of the UI thread, after the tabs
        // created above exist.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.INSTANCE.reflex(mTabLayout);
            }
        });
    }

    @Override
    protected void findViews() {
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("添加证件");

        // The tab layout, pager and search view come from a different R class than the title and
        // back views.
        mTabLayout = findViewById(com.eldero.android.zhejiang.activity.R.id.tab_layout_credentials);
        mViewPager = findViewById(com.eldero.android.zhejiang.activity.R.id.vp_credentials);

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        View backView = findViewById(R.id.rl_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View searchView = findViewById(com.eldero.android.zhejiang.activity.R.id.cl_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCertificateActivity.startActivity(AddCredentialsActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_add_credentials;
    }

    /**
     * Starts the screen with no extras, so callers need only a Context.
     */
    public static void startActivity(Context context) {
        Intent newIntent = new Intent(context, AddCredentialsActivity.class);
        context.startActivity(newIntent);
    }

}
