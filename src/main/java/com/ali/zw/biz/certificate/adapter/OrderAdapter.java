/*
 * Pages a fixed list of fragments with optional titles through FragmentPagerAdapter.
 * instantiateItem compares the fragment the FragmentManager already holds for a position with the
 * one now in the list and swaps the list's one in, so a replaced list entry is shown instead of
 * the cached fragment.
 */
package com.ali.zw.biz.certificate.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

/**
 * TabFragment的适配器
 */
public class OrderAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mPageTitles;
    /**
     * Kept so instantiateItem can run its own transaction on the same manager the superclass uses.
     */
    private FragmentManager mFm;

    public OrderAdapter(FragmentManager fm, List<Fragment> fragments, List<String> pageTitles) {
        super(fm);
        mFragments = fragments;
        mPageTitles = pageTitles;
        mFm = fm;
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // With no title list, the superclass default title is returned.
        return mPageTitles != null ? mPageTitles.get(position) : super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 修复刷新fragment
     */
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position); // 获取Tag
        String tag = fragment.getTag();
        // The old fragment's tag is reused for the new one, so later lookups by tag for this
        // position find the replacement.
        if (fragment != getItem(position)) { // 移除相同的 Tag 的对象
            FragmentTransaction ft = mFm.beginTransaction();
            ft.remove(fragment);
            fragment = getItem(position);
            ft.add(container.getId(), fragment, tag);
            ft.attach(fragment);
            // Committing with state loss allowed lets the swap run even after the host has saved
            // its state.
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }
}
