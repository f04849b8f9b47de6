/*
 * Serves pre-built category fragments to a ViewPager and titles each page with the matching
 * category name, both looked up by position.
 */
package com.midanor.dtnews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.bean.NewsInfo;

import java.util.List;

public class NewsActivityAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList;
    private List<NewsInfo.DataBean.CategoryListBean> mCategoryListBeen;

    public NewsActivityAdapter(FragmentManager fm, List<BaseFragment> data,
                               List<NewsInfo.DataBean.CategoryListBean> categoryListBeen) {
        super(fm);
        mCategoryListBeen = categoryListBeen;
        mFragmentList = data;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment rather than creating one. FragmentPagerAdapter asks for it
        // only when the FragmentManager does not already hold that page.
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null category list gives blank titles. Otherwise the list must be at least as long as
        // the fragment list, or this throws.
        return mCategoryListBeen == null ? "" : mCategoryListBeen.get(position).getName();
    }

    @Override
    public int getCount() {
        // A null fragment list means an empty pager.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
