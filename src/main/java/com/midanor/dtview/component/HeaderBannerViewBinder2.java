/*
 * Shows one static header banner image for a BannerInfo2 item. Binding keeps the entries returned
 * by BitmapUtil.filterProvinceBanner, loads the first entry's image through Glide, and falls back
 * to a bundled default drawable when no entry is left. Either image is scaled to screen width by
 * 200dp and then cropped before it is shown.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtview.R;
import com.midanor.dtview.utils.BitmapUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderBannerViewBinder2 extends ItemViewBinder<BannerInfo2,HeaderBannerViewBinder2.HeaderBannerViewHolder> {

    /**
     * Set from the inflated view in onCreateViewHolder, so onBindViewHolder needs at least one
     * holder created first; it holds the context of the most recently created view.
     */
    private Context mContext;

    @NonNull
    @Override
    protected HeaderBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_header_banner2,parent,false);
        mContext = view.getContext();
        return new HeaderBannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final HeaderBannerViewHolder holder, @NonNull BannerInfo2 item) {
        List<BannerInfo2.DataBean.BannerContentListBean> data = BitmapUtil.filterProvinceBanner(item);

        // A recycled holder may still have a Glide request in flight for an earlier item, so that
        // request is cleared first; otherwise its late result could overwrite the image for the
        // new item.
        if (holder.mTarget != null) {
            Glide.with(mContext).clear(holder.mTarget);
            holder.mTarget = null;
        }

        // Only the first filtered entry is displayed, even when filterProvinceBanner returns
        // several.
        if (data.size() > 0) {
            holder.mTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(data.get(0).getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,@Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is first scaled to the full screen width and 200dp tall,
                            // then cropped with 158dp, 0 and 42dp; the meaning of those arguments
                            // is defined in BitmapUtil.cropBitmap.
                            Bitmap bitmap = BitmapUtil.scaleBitmap(resource,Tools.getScreenWidth(),Tools.dp2px(200));
                            holder.mIvBanner.setImageBitmap(BitmapUtil.cropBitmap(mContext,bitmap,Tools.dp2px(158),0,Tools.dp2px(42)));
                        }
                    });
        }else {
            // The default drawable is decoded again on every bind that has no entries, then run
            // through the same scale and crop as a loaded image.
            Bitmap originBitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),R.drawable.dtview_img_home2_default);
            Bitmap bitmap = BitmapUtil.scaleBitmap(originBitmap,Tools.getScreenWidth(),Tools.dp2px(200));
            holder.mIvBanner.setImageBitmap(BitmapUtil.cropBitmap(mContext,bitmap,Tools.dp2px(158),0,Tools.dp2px(42)));
        }
    }

    static class HeaderBannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvBanner;
        /**
         * Kept so the next bind of this holder can cancel the pending request; it is null when the
         * holder never started a load or after it is cleared.
         */
        private SimpleTarget<Bitmap> mTarget;

        HeaderBannerViewHolder(View itemView) {
            super(itemView);
            mIvBanner = itemView.findViewById(R.id.iv_banner);
        }
    }
}
