/*
 * Pages a ViewPager through a fixed list of pre-built views. The view for a position is added when
 * the pager asks for it and removed when that page is destroyed. Each view also serves as its own
 * page key.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CollectionPagerAdapter extends PagerAdapter {
    private List<View> mViewList;
    private Context mContext;

    public CollectionPagerAdapter(Context context, List<View> viewlist) {
        mContext = context;
        mViewList = viewlist;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough here because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
}
