/*
 * Supplies banner pages for service items. createView inflates one page and keeps its image view.
 * updateView then loads the service image into that view and sets a click that goes to the
 * observer when one was given, or otherwise directly to GotoUtil. ivBanner is a single field, so
 * updateView always acts on the view from the most recent createView call.
 */
package com.alibaba.zjzwfw.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.observer.OnStyle10ClickObserver;
import com.eldero.android.zhejiang.activity.R;

/**
 * banner holder for 热点事项
 */
public class HotSpotBannerBarHolder implements BannerHolder<ExhibitionServiceBean> {

    private ImageView ivBanner;

    /**
     * May be null; in that case clicks fall back to GotoUtil.applicationTurnTo.
     */
    private OnStyle10ClickObserver mObserver;

    public HotSpotBannerBarHolder(OnStyle10ClickObserver observer) {
        mObserver = observer;
    }

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so no parent layout params are applied to the page's root
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_hot_spot, null);
        ivBanner = (ImageView) view.findViewById(com.midanor.dtnews.R.id.iv_banner);
        return view;
    }

    @Override
    public void updateView(Context context, int position, ExhibitionServiceBean data) {
        Glide.with(context).load(data.getServiceImg()).into(ivBanner);

        // The listener captures context and data from this call, so each update replaces the click
        // target of the previous one.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mObserver != null) {
                    mObserver.onExhibitionItemClick(context, data, "");
                } else {
                    GotoUtil.applicationTurnTo(context, data, "");
                }
            }
        });
    }

}
