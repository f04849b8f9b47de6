package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalong.zwlviewpager.BannerPagerAdapter;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.interfaces.NewsCardInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner while there is no news: one empty news card (its background only) per entry,
 * looping like NewsCardPagerAdapter so the cards can be scrolled either way.
 */
public class NewsCardPagerNoDataAdapter extends BannerPagerAdapter implements NewsCardInterface {

    private static final int FAKE_BANNER_SIZE = 10000;

    private final List<String> mData;
    private final List<CardView> mViews = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private float mBaseElevation;

    public NewsCardPagerNoDataAdapter(Context context, List<String> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mData = list;
        for (int i = 0; i < list.size(); i++) {
            mViews.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mData.isEmpty() ? null : mViews.get(position % mData.size());
    }

    @Override
    public int getCount() {
        return mData.size() <= 1 ? 1 : FAKE_BANNER_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.m_item_news_contain, null);
        CardView cardView = itemView.findViewById(R.id.cardView);
        itemView.findViewById(R.id.rl_business_news).setVisibility(View.GONE);
        itemView.findViewById(R.id.iv_news_bkg).setVisibility(View.VISIBLE);
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        if (!mData.isEmpty()) {
            mViews.set(position % mData.size(), cardView);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
