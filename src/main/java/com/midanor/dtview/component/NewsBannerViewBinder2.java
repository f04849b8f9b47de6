/*
 * Shows a NewsBannerInfo item as a row with an image and a banner that pages vertically on its
 * own. Unlike the paired variant, the item's data list goes to the banner as is, with each page
 * shown by a NewsBannerItemViewHolder3 and a dtview_news_banner2 layout for the row. Binding
 * starts auto-turning every 5000 ms and stores the bound banner in a field, which lets outside
 * callers pause and resume it through stopTurning and startTurning. The image drawable and click
 * listener come from setters read at bind time.
 */
package com.midanor.dtview.component;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.NewsBannerItemViewHolder3;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 新闻头条视图2
 */
public class NewsBannerViewBinder2 extends ItemViewBinder<NewsBannerInfo, NewsBannerViewBinder2.NewsBannerViewHolder> {
    /**
     * Banner of the holder bound last; it is null before any bind, so stopTurning and startTurning
     * do nothing until then.
     */
    private UniversalBanner mUniversalBanner;
    /**
     * Read on every bind, so a change applies only to rows bound afterwards.
     */
    private int mImgResId;
    private OnNewsAccessClickListener mOnNewsAccessClickListener;

    @NonNull
    @Override
    protected NewsBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_news_banner2, parent, false);
        return new NewsBannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewsBannerViewHolder holder, @NonNull NewsBannerInfo item) {
        // The data list is passed unchanged, so a null list from getData reaches setPages as null.
        holder.mUniversalBanner.setPages(new BannerHolderCreator<NewsBannerItemViewHolder3>() {
            @Override
            public NewsBannerItemViewHolder3 createHolder() {
                return new NewsBannerItemViewHolder3();
            }
        }, item.getData(), TransformerType.VERTICAL);
        // Swiping is disabled so that only the timer advances pages.
        holder.mUniversalBanner.getViewPager().setCanScroll(false);
        mUniversalBanner = holder.mUniversalBanner;
        // Skipping startTurning while the banner already turns keeps a rebind from resetting its
        // interval.
        if (!holder.mUniversalBanner.isTurning()) {
            holder.mUniversalBanner.startTurning(5000);
        }
        // A missing drawable is logged and the bind goes on without it.
        try {
            holder.mIvNews.setImageResource(mImgResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        holder.mIvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up when the click happens, so a listener set after the bind still
                // receives it.
                if (mOnNewsAccessClickListener != null) {
                    mOnNewsAccessClickListener.onNewsAccessClick(view);
                }
            }
        });
    }

    public void startTurning(long duration) {
        // The isTurning check keeps repeated calls from restarting the timer.
        if (mUniversalBanner != null && !mUniversalBanner.isTurning()) {
            mUniversalBanner.startTurning(duration);
        }
    }

    public void stopTurning() {
        if (mUniversalBanner != null) {
            mUniversalBanner.stopTurning();
        }
    }

    public void setImgResId(@DrawableRes int resId) {
        mImgResId = resId;
    }

    private List<List<NewsBannerInfo.DataBean>> getNewsData(NewsBannerInfo newsBannerInfo) {
        if (newsBannerInfo == null || newsBannerInfo.getData() == null) {
            return null;
        }
        List<List<NewsBannerInfo.DataBean>> news;
        int size = newsBannerInfo.getData().size() / 2;
        int remainder = newsBannerInfo.getData().size() % 2;
        int layoutSize;
        if (remainder == 0) {
            layoutSize = size;
        } else {
            layoutSize = size + 1;
        }

        news = new ArrayList<>(layoutSize);
        for (int i = 1; i <= layoutSize; i++) {
            if (i == layoutSize && remainder != 0) {
                List<NewsBannerInfo.DataBean> newsData = new ArrayList<>(remainder);
                for (int j = (i - 1) * 2; j < (i - 1) * 2 + remainder; j++) {
                    newsData.add(newsBannerInfo.getData().get(j));
                }
                news.add(i - 1, newsData);
            } else {
                List<NewsBannerInfo.DataBean> newsData = new ArrayList<>(2);
                for (int j = (i - 1) * 2; j < i * 2; j++) {
                    newsData.add(newsBannerInfo.getData().get(j));
                }
                news.add(i - 1, newsData);
            }
        }
        return news;
    }

    public void setOnNewsAccessClickListener(OnNewsAccessClickListener onNewsAccessClickListener) {
        mOnNewsAccessClickListener = onNewsAccessClickListener;
    }

    static class NewsBannerViewHolder extends RecyclerView.ViewHolder {

        private UniversalBanner mUniversalBanner;
        private ImageView mIvNews;

        public NewsBannerViewHolder(View itemView) {
            // The image and banner are found once here and reused on every bind of this holder.
            super(itemView);
            mIvNews = itemView.findViewById(R.id.top);
            mUniversalBanner = itemView.findViewById(R.id.universalBanner);
            // Page indicator dots are hidden.
            mUniversalBanner.setPointViewVisible(false);
        }
    }

    public interface OnNewsAccessClickListener {
        void onNewsAccessClick(View view);
    }
}
