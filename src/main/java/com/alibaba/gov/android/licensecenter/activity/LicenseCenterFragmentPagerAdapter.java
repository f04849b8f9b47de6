package com.alibaba.gov.android.licensecenter.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The licence centre's two tabs: my licences, then licences authorised to me. */
public class LicenseCenterFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"我的证照", "授权给我的"};

    private final List<Fragment> mFragments;

    public LicenseCenterFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
