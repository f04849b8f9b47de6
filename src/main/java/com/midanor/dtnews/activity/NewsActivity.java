/*
 * Shows news categories as swipeable pages with a tab strip above them. initView sets the title
 * from the intent's "title" extra and asks a NewsController, built with this activity, to fetch
 * news. updateData turns a NewsInfo into one NewsFragment per category and hands both lists to
 * NewsActivityAdapter. The tabs and the view pager are kept in step in both directions, and the
 * back icon or the text beside it closes the screen.
 */
package com.midanor.dtnews.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.base.BaseActivity;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.bean.NewsInfo;
import com.midanor.dtnews.R;
import com.midanor.dtnews.adapter.NewsActivityAdapter;
import com.midanor.dtnews.controller.NewsController;
import com.midanor.dtnews.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener {
    private ImageView mIvBack;
    private TextView mTvBack;
    private TextView mTvTitle;
    private TabLayout mTabLayout;
    private ViewPager mNewsViewPager;
    /**
     * Holds one fragment per category in category order, so index i here and index i in
     * mCategoryListBeen describe the same page. The adapter reads both lists by position.
     */
    private List<BaseFragment> mFragmentList;
    private NewsController mNewsController;
    private FragmentManager mFragmentManager;
    private NewsActivityAdapter mNewsActivityAdapter;
    private List<NewsInfo.DataBean.CategoryListBean> mCategoryListBeen;

    public NewsActivity() {
        mFragmentList = new ArrayList<>();
    }

    @Override
    protected int initLayout() {
        return R.layout.dtnews_activity_news;
    }

    @Override
    protected void findView() {
        mIvBack = (ImageView) findViewById(R.id.iv_left);
        mTvBack = (TextView) findViewById(R.id.tv_rightOfLeft);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTabLayout = (TabLayout) findViewById(R.id.tab);
        mNewsViewPager = (ViewPager) findViewById(R.id.vp_news);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Relies on findView having already filled mTvTitle; a null view here would throw.
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mNewsController = new NewsController(this);
        mFragmentManager = getSupportFragmentManager();
        mNewsController.fetchNewsData();
    }

    /**
     * Fragments are built before the pager because the adapter is created from the filled
     * mFragmentList and mCategoryListBeen.
     */
    public void updateData(NewsInfo newsInfo) {
        initData(newsInfo);
        initViewPager();
    }

    private void initData(NewsInfo newsInfo) {
        mCategoryListBeen = newsInfo.getData().getCategoryList();

        // Six or more categories get scrollable tabs, since fixed tabs share the width equally.
        // For example, 5 categories give fixed tabs and 6 give scrollable ones.
        if (mCategoryListBeen.size() >= 6) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Each fragment is given its category's id and is appended in the same order as the
        // categories.
        for (int i = 0; i < mCategoryListBeen.size(); i++) {
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setId(mCategoryListBeen.get(i).getId());
            mFragmentList.add(newsFragment);
        }


    }

    private void initViewPager() {
        mNewsActivityAdapter = new NewsActivityAdapter(mFragmentManager, mFragmentList, mCategoryListBeen);

        // Keeps up to three pages on each side of the current one alive, so nearby categories are
        // not rebuilt when swiped back to.
        mNewsViewPager.setOffscreenPageLimit(3);
        mNewsViewPager.setAdapter(mNewsActivityAdapter);
        // Creates one tab per adapter page, titled by getPageTitle. It must follow setAdapter so
        // there are pages to mirror.
        mTabLayout.setupWithViewPager(mNewsViewPager);
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mNewsViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the activity; any other click is ignored.
        if (v.getId() == R.id.iv_left || v.getId() == R.id.tv_rightOfLeft) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Jumps straight to the tab's page without a scroll animation.
        mNewsViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
