/*
 * Builds one slide of a gallery-style banner carousel with the same two-step flow as the plain
 * banner holder: createView inflates the gallery item layout and caches its ImageView, and
 * updateView later fills that view. The image is loaded through Glide with a GlideRoundTransform
 * applied, and a click hands the item's URL and title to GotoUtil tagged "banner". updateView must
 * follow createView, since ivBanner is null until then.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.dtview.utils.GlideRoundTransform;

public class HeaderGalleryBannerItemViewHolder implements BannerHolder<BannerInfo2.DataBean.BannerContentListBean> {
    private ImageView ivBanner;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_header_gallery_banner_item, null);
        ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final BannerInfo2.DataBean.BannerContentListBean data) {
        // Fresh options on each bind, so every load carries the GlideRoundTransform built from
        // this context with argument 5.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new GlideRoundTransform(context, 5));
        Glide.with(context).load(data.getImgUrl()).apply(requestOptions).into(ivBanner);
        // Each bind overwrites the previous listener, keeping clicks tied to the current data
        // item.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoUtil.applicationTurnTo(context, data.getUrl(), data.getContentTitle(), "banner");
            }
        });
    }
}
