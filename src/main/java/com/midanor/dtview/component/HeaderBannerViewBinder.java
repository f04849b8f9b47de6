/*
 * Shows the data of a BannerInfo as an auto-turning UniversalBanner with parallax page
 * transitions. Each bind loads the pages, sets the page indicator, starts turning with a 5000
 * interval if the banner is not already turning, and keeps the bound banner in a binder field.
 * startTurning and stopTurning act on that field, so they do nothing before the first bind and
 * afterwards affect only the most recently bound banner.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.BannerInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.HeaderBannerItemViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderBannerViewBinder extends ItemViewBinder<BannerInfo, HeaderBannerViewBinder.HeaderBannerViewHolder> {

    /**
     * The banner of the last bound holder; null until onBindViewHolder first runs.
     */
    private UniversalBanner mUniversalBanner;

    @NonNull
    @Override
    protected HeaderBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_header_banner, parent,
                false);
        return new HeaderBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderBannerViewHolder holder, @NonNull BannerInfo item) {
        // A new creator is built on every bind, and each of its calls returns a fresh
        // HeaderBannerItemViewHolder for one page.
        holder.mUniversalBanner.setPages(new BannerHolderCreator() {
            @Override
            public HeaderBannerItemViewHolder createHolder() {
                return new HeaderBannerItemViewHolder();
            }
        }, item.getData(), TransformerType.PARALLAX);
        holder.mUniversalBanner.setPageIndicator();
        // startTurning is skipped when the banner already reports that it is turning, so a
        // repeated bind does not call it again.
        if (!holder.mUniversalBanner.isTurning()) {
            holder.mUniversalBanner.startTurning(5000);
        }
        mUniversalBanner = holder.mUniversalBanner;
    }

    class HeaderBannerViewHolder extends RecyclerView.ViewHolder {

        //view pager in header
        private UniversalBanner mUniversalBanner;

        public HeaderBannerViewHolder(View itemView) {
            super(itemView);
            // Marked non-recyclable, so this banner view stays with this holder.
            setIsRecyclable(false);
            //viewpager
            mUniversalBanner = (UniversalBanner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Acts only when a banner has been bound and is not already turning.
     */
    public void startTurning(long time) {
        if (mUniversalBanner != null && !mUniversalBanner.isTurning()) {
            mUniversalBanner.startTurning(time);
        }
    }

    /**
     * Does nothing before the first bind.
     */
    public void stopTurning() {
        if (mUniversalBanner != null) {
            mUniversalBanner.stopTurning();
        }
    }
}
