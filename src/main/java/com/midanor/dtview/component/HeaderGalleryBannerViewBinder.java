/*
 * Shows a BannerInfo item as one self-rotating GalleryBanner inside a multitype RecyclerView list,
 * and lets the host pause or resume its rotation. onCreateViewHolder inflates the layout into a
 * non-recyclable holder that caches the banner view. onBindViewHolder fills the pages and stores
 * that banner in a field. startTurning and stopTurning act only on that stored banner, so they do
 * nothing before the first bind.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.BannerInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.view.GalleryBanner;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.HeaderGalleryBannerItemViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderGalleryBannerViewBinder extends
        ItemViewBinder<BannerInfo, HeaderGalleryBannerViewBinder.HeaderBannerViewHolder> {

    /**
     * Banner of the most recently bound holder. It is null until the first bind and is overwritten
     * on every later bind.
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
                                    @NonNull final BannerInfo item) {
        // The creator builds a fresh item view holder for each page, and the pages come directly
        // from the item's data list.
        holder.mGalleryBanner.setPages(new BannerHolderCreator<HeaderGalleryBannerItemViewHolder>() {
            @Override
            public HeaderGalleryBannerItemViewHolder createHolder() {
                return new HeaderGalleryBannerItemViewHolder();
            }
        }, item.getData());
        holder.mGalleryBanner.setPointViewVisible(false);
        mGalleryBanner = holder.mGalleryBanner;
        // Checking isTurning keeps a rebind of an already rotating banner from restarting it. 3000
        // is the fixed polling interval passed on each bind.
        if (!holder.mGalleryBanner.isTurning()) {
            holder.mGalleryBanner.startTurning(3000);
        }
    }

    /**
     * Resumes with the caller's interval, but only when a banner has been bound and is currently
     * stopped.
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
            // A non-recyclable holder keeps its banner view and running rotation from being handed
            // to another adapter position.
            setIsRecyclable(false);
            mGalleryBanner = ((GalleryBanner) itemView.findViewById(R.id.banner));
        }
    }
}
