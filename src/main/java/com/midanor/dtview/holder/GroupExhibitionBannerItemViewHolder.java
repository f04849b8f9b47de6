/*
 * Supplies banner pages for a banner widget. createView inflates one page and keeps its image
 * view. updateView loads the entry's banner image into that view and routes taps to the entry's
 * target. updateView depends on createView having run first on the same instance, since ivBanner
 * is assigned only there.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtrouter.DTRouter;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;

public class GroupExhibitionBannerItemViewHolder implements BannerHolder<ExhibitionServiceBean> {

    private ImageView ivBanner;


    @Override
    public View createView(Context context) {
        // The layout is inflated with a null parent, so the banner widget that receives the view
        // attaches it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_exhibition_banner, null);
        ivBanner = inflate.findViewById(R.id.iv_banner);
        return inflate;
    }

    @Override
    public void updateView(final Context context, int position, final ExhibitionServiceBean data) {
        // The loading drawable is shown both while the image loads and when loading fails. Corners
        // are rounded with a radius of 8 pixels.
        Glide.with(context).asBitmap().load(data.getBannerImgUrl()).apply(new RequestOptions()
                .error(R.drawable.bg_loading)
                .placeholder(R.drawable.bg_loading)
                .transforms(new RoundedCorners(8))).into(ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates using the entry's jump handler code and passes the entry's id under
                // the key "id".
                DTRouter.getInstance().build(data.getJumpHandlerCode()).withString("id",data.getId()).navigate(context);
            }
        });
    }
}
