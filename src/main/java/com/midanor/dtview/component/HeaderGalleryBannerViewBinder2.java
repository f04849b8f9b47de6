/*
 * Works like the BannerInfo binder, but for BannerInfo2 items, whose pages sit one level deeper in
 * the data. Each row holds a single GalleryBanner, cached by a non-recyclable holder. Binding
 * loads the pages, hides the point indicator, records the banner in a field and starts rotation.
 * The public startTurning and stopTurning methods control only that last-bound banner and are
 * no-ops until a bind has set it.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.BannerInfo2;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.GalleryBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.HeaderGalleryBannerItemViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderGalleryBannerViewBinder2 extends
        ItemViewBinder<BannerInfo2, HeaderGalleryBannerViewBinder2.HeaderBannerViewHolder> {

    /**
     * The last banner bound by this binder. It stays null before any bind, which the public
     * controls check before acting.
     */
    private GalleryBanner mGalleryBanner;

    @Override
    @NonNull
    protected HeaderBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_header_gallery_banner, parent, false);
        return new HeaderBannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderBannerViewHolder holder,
                                    @NonNull final BannerInfo2 item) {
        // Pages come from the content list inside the item's data object. Each page gets a new
        // item view holder from the creator.
        holder.mGalleryBanner.setPages(new BannerHolderCreator<HeaderGalleryBannerItemViewHolder>() {
            @Override
            public HeaderGalleryBannerItemViewHolder createHolder() {
                return new HeaderGalleryBannerItemViewHolder();
            }
        }, item.getData().getBannerContentList());
        holder.mGalleryBanner.setPointViewVisible(false);
        mGalleryBanner = holder.mGalleryBanner;
        // The guard avoids restarting an already rotating banner when it is rebound. Otherwise
        // rotation starts with a fixed interval of 3000.
        if (!holder.mGalleryBanner.isTurning()) {
            holder.mGalleryBanner.startTurning(3000);
        }
    }

    /**
     * Only a bound banner that is currently stopped is restarted, using the interval the caller
     * supplies.
     */
    public void startTurning(long pollingTime) {
        if (mGalleryBanner != null) {
            if (!mGalleryBanner.isTurning()) {
                mGalleryBanner.startTurning(pollingTime);
            }
        }
    }

    public void stopTurning() {
        if (mGalleryBanner != null) {
            mGalleryBanner.stopTurning();
        }
    }

    class HeaderBannerViewHolder extends RecyclerView.ViewHolder {

        private GalleryBanner mGalleryBanner;

        public HeaderBannerViewHolder(View itemView) {
            super(itemView);
            // Turning off recycling keeps this holder, and the banner it controls, tied to its own
            // position.
            setIsRecyclable(false);
            mGalleryBanner = ((GalleryBanner) itemView.findViewById(R.id.banner));
        }
    }
}
