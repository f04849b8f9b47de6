package com.midanor.zhengwuwang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The older main screen's two pages (the app page, then the web page), in the given order.
 */
public class MainActivityAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MainActivityAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
