/*
 * Renders one page of the style-10 carousel. createView inflates the page and keeps its ImageView,
 * and updateView loads the bean's service image into it with Glide and sets its click handler.
 * Because updateView draws into the ImageView saved by the latest createView call, createView must
 * run first on this instance.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.OnStyle10ClickObserver;

/**
 * 样式10轮播图 ViewHolder
 */

public class TypeExhibitionBannerItemViewHolder implements BannerHolder<ExhibitionServiceBean> {


    private ImageView ivBanner;
    private OnStyle10ClickObserver mObserver;


    public TypeExhibitionBannerItemViewHolder(OnStyle10ClickObserver mObserver) {
        // May be null. The click handler then falls back to GotoUtil navigation.
        this.mObserver = mObserver;
    }

    @Override
    public View createView(Context context) {

        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_group_exhibition_banner_item, null);
        ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final ExhibitionServiceBean data) {
        Glide.with(context).load(data.getServiceImg()).into(ivBanner);

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either path gets the same context, bean and empty string. The observer, when
                // set, takes the place of the default GotoUtil navigation.
                if (mObserver != null) {
                  mObserver.onExhibitionItemClick(context,data,"");
                } else {
                    GotoUtil.applicationTurnTo(context, data, "");
                }

            }
        });
    }
}
