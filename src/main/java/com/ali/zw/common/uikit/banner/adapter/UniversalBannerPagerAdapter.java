package com.ali.zw.common.uikit.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.UniversalBannerViewPager;

import java.util.List;

/**
 * The banner's pages. When looping, the pager sees MULTIPLE_COUNT rounds of the data and starts
 * in the middle, so it can turn either way for a long time; positions map back to data by modulo.
 */
public class UniversalBannerPagerAdapter<T> extends PagerAdapter {

    public static final int MULTIPLE_COUNT = 300;

    private final BannerHolderCreator mHolderCreator;
    private final List<T> mData;
    private boolean mCanLoop = true;
    private UniversalBannerViewPager mViewPager;

    public UniversalBannerPagerAdapter(BannerHolderCreator holderCreator, List<T> data) {
        mHolderCreator = holderCreator;
        mData = data;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void setViewPager(UniversalBannerViewPager viewPager) {
        mViewPager = viewPager;
    }

    public int getRealCount() {
        return mData == null ? 0 : mData.size();
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    /** The pager position a looping banner starts from. */
    public int startPosition() {
        return mCanLoop ? getRealCount() * (MULTIPLE_COUNT / 2) : 0;
    }

    @Override
    public int getCount() {
        return mCanLoop ? getRealCount() * MULTIPLE_COUNT : getRealCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        BannerHolder<T> holder = (BannerHolder<T>) mHolderCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.updateView(container.getContext(), realPosition, mData.get(realPosition));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null && mViewPager.getOnItemClickListener() != null) {
                    mViewPager.getOnItemClickListener().onBannerItemClickListener(realPosition);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt on notifyDataSetChanged
        return POSITION_NONE;
    }
}
