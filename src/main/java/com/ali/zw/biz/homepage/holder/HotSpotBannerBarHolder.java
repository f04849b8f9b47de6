/*
 * Binds one page of a gallery banner to a service item: it shows the item's image and, on tap,
 * logs a click trace and opens the item. Opening goes through the observer passed to the
 * constructor when there is one, otherwise straight through GotoUtil. createView must run before
 * updateView, since updateView uses the ImageView that createView stores.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.ali.zw.common.uikit.exhibition.observer.OnStyle10ClickObserver;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

public class HotSpotBannerBarHolder implements BannerHolder<ExhibitionServiceBean> {
    private ImageView ivBanner;
    private OnStyle10ClickObserver mObserver;

    public HotSpotBannerBarHolder(OnStyle10ClickObserver observer) {
        mObserver = observer;
    }

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the XML root's layout params are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_hot_spot, null);
        ivBanner = view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void updateView(Context context, int position, ExhibitionServiceBean exhibitionServiceBean) {
        Glide.with(context).load(exhibitionServiceBean.getServiceImg()).into(ivBanner);
        // The listener is replaced on each update, so a reused page always reports the current
        // position and item.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("cardId", "home_hot_focus");
                map.put("cardName", "热点关注");
                map.put("index", String.valueOf(position));
                map.put("itemId", exhibitionServiceBean.getUrl());
                map.put("itemTitle", exhibitionServiceBean.getServiceName());
                ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_hot_focus_banner", map);
                if (mObserver != null) {
                    mObserver.onExhibitionItemClick(context, exhibitionServiceBean, "");
                } else {
                    GotoUtil.applicationTurnTo(context, exhibitionServiceBean, "");
                }

            }
        });

    }
}
