package com.alibaba.gov.android.guide.listener;

import android.support.v4.view.ViewPager;

import com.alibaba.gov.android.guide.view.IndicatorView;

/**
 * Moves the guide's indicator dot to the page the user swiped to.
 */
public class PagerChangeListener implements ViewPager.OnPageChangeListener {

    private IndicatorView mIndicatorView;

    public PagerChangeListener(IndicatorView indicatorView) {
        mIndicatorView = indicatorView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mIndicatorView != null) {
            mIndicatorView.updateSelectedPos(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
