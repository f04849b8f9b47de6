/*
 * Shows a vertically turning news ticker next to a fixed image inside one list item. The holder
 * builds its banner once in its constructor, with manual scrolling and page indicators off, and on
 * each bind it refills its list and notifies the banner. The binder keeps the latest holder's
 * banner so strtTurning and stopTurning can control it from outside. Taps on the image go to an
 * optional OnNewsAccessClickListener.
 */
package com.midanor.dtview.component;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.click.OnItemClickObserver;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.NewsBannerItemViewHolderZJ;
import com.midanor.dtview.observer.BreakingNewsClickObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical news ticker with a fixed image beside it. Each holder keeps its own mNewsList, and
 * its banner reads it by reference.
 */
public class NewsBannerViewBinderZJ extends BaseViewBinder<BreakingNewsInfo, NewsBannerViewBinderZJ.NewsBannerViewHolder> {
    /**
     * Set to the banner of the most recently created holder; the holder's own mUniversalBanner shadows it.
     */
    private UniversalBanner mUniversalBanner;
    /**
     * The drawable shown beside the ticker is read on every bind, so the value used is whatever is
     * set when setData runs.
     */
    private int mImgResId;

    @Override
    protected NewsBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new NewsBannerViewHolder(getItemView(inflater, container));
    }

    /**
     * Starts turning only when a banner exists and is not already turning, so repeated calls leave
     * a running interval as it is.
     */
    public void strtTurning(long duration) {
        if (null != mUniversalBanner) {
            if (!mUniversalBanner.isTurning()) {
                mUniversalBanner.startTurning(duration);
            }
        }
    }

    /**
     * Does nothing until a holder has been created.
     */
    public void stopTurning() {
        if (null != mUniversalBanner) {
            mUniversalBanner.stopTurning();
        }
    }

    public void setImgResId(@DrawableRes int imgResId) {
        this.mImgResId = imgResId;
    }

    /**
     * The image's listener reads this field at click time, so it can be set or replaced after
     * binding.
     */
    private OnNewsAccessClickListener mOnNewsAccessClickListener;

    public void setOnNewsAccessClickListener(OnNewsAccessClickListener onNewsAccessClickListener) {
        this.mOnNewsAccessClickListener = onNewsAccessClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_news_banner_zj;
    }

    /**
     * This is an inner, non-static class so it can write the binder's banner field and read
     * mImgResId and the access listener.
     */
    class NewsBannerViewHolder extends BaseViewHolderWrapper<BreakingNewsInfo> {
        private List<BreakingNewsInfo.DataBean> mNewsList = new ArrayList<>();
        private UniversalBanner mUniversalBanner;
        private ImageView mIvNews;
        /**
         * A single item holder instance is returned for every createHolder call, so the observer
         * set in setData is stored on this one instance.
         */
        NewsBannerItemViewHolderZJ mNewsBannerItemViewHolderZJ = new NewsBannerItemViewHolderZJ();

        NewsBannerViewHolder(View itemView) {
            super(itemView);
            mIvNews = itemView.findViewById(R.id.top);
            mUniversalBanner = itemView.findViewById(R.id.universalBanner);
            NewsBannerViewBinderZJ.this.mUniversalBanner = mUniversalBanner;
            mUniversalBanner.setPointViewVisible(false);
            // Swiping is disabled, so pages change only through automatic turning.
            mUniversalBanner.getViewPager().setCanScroll(false);
            mUniversalBanner.setPages(new BannerHolderCreator() {
                @Override
                public NewsBannerItemViewHolderZJ createHolder() {
                    return mNewsBannerItemViewHolderZJ;
                }
            }, mNewsList, TransformerType.VERTICAL);
            // Turning starts at construction with a 5000 ms interval, before any data is bound.
            mUniversalBanner.startTurning(5000);
        }

        @Override
        public void setData(BreakingNewsInfo breakingNewsInfo) {
            super.setData(breakingNewsInfo);

            // Clearing happens even when getData() is null; notifyDataSetChanged is called in
            // either case so the banner drops the old pages.
            mNewsList.clear();
            if (null != breakingNewsInfo.getData()) {
                // The observer is refreshed only when data is present; with null data the item
                // holder keeps the one set earlier.
                BreakingNewsClickObserver breakingNewsClickObserver = getObserver(BreakingNewsClickObserver.class);
                mNewsBannerItemViewHolderZJ.setObserver(breakingNewsClickObserver);
                mNewsList.addAll(breakingNewsInfo.getData());
            }
            mUniversalBanner.notifyDataSetChanged();
            try {
                // A NotFoundException from an unknown resource id is caught and printed, so a bad
                // id does not stop the click listener below from being set.
                mIvNews.setImageResource(mImgResId);
            }catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            mIvNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnNewsAccessClickListener != null) {
                        mOnNewsAccessClickListener.onNewsAccessClick(v);
                    }
                }
            });
        }
    }

    public interface OnNewsAccessClickListener extends OnItemClickObserver {
        void onNewsAccessClick(View view);
    }
}
