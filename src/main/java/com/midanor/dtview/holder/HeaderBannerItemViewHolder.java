/*
 * Supplies one slide of a banner carousel: createView inflates the item layout and keeps its
 * ImageView, then updateView loads the item's image URL into it with Glide and wires a click that
 * passes the item's URL and title to GotoUtil tagged "banner". updateView depends on createView
 * having run first, because ivBanner is only assigned there.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;

public class HeaderBannerItemViewHolder implements BannerHolder<BannerInfo2.DataBean.BannerContentListBean> {
    private ImageView ivBanner;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        // A null root means the layout's root attributes are not resolved against any parent at
        // inflation time.
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_header_banner_item, null);
        ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final BannerInfo2.DataBean.BannerContentListBean data) {
        Glide.with(context).load(data.getImgUrl()).into(ivBanner);
        // The listener is replaced on each updateView, so a reused view opens only the most
        // recently bound item.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoUtil.applicationTurnTo(context, data.getUrl(), data.getContentTitle(), "banner");
            }
        });
    }
}
