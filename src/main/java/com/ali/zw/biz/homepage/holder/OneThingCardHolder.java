/*
 * Shows a card with a header and a horizontally scrolling row of image banners, built from the
 * services in an ExhibitionBean. The constructor sets up the header, whose click opens
 * ServiceListActivity, and attaches the inner adapter once. Each setData call refills the shared
 * exhibitionService list in place and tells the adapter to redraw, so the adapter always reads
 * whatever the latest setData left there. Tapping a banner logs a click event with its position,
 * then opens the service's URL with a serviceId query parameter added for that one call only.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.zw.biz.homepage.activity.ServiceListActivity;
import com.ali.zw.biz.homepage.widget.SpecialZoneExhibitionHeader;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneThingCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    private RecyclerView mRvOneThing;
    private OneThingRecyclerAdapter mAdapter;

    /**
     * Owned by the holder and read directly by the inner adapter; it is cleared and refilled
     * rather than replaced, so the adapter keeps reading the same list object.
     */
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();

    public OneThingCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        // Assigned before addHeaderView so that the special-zone header, not any header the base
        // class set up, is the one added and later filled by setData.
        exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        // 添加特色专区主题集成服务点击事件
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) v -> {
            Intent intent = new Intent(getMContext(), ServiceListActivity.class);
            getMContext().startActivity(intent);
        });
        addHeaderView(exhibitionHeader);
        mRvOneThing = itemView.findViewById(R.id.rv_one_thing);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        // Horizontal orientation turns the banners into a single row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneThing.setLayoutManager(linearLayoutManager);
        mAdapter = new OneThingRecyclerAdapter();
        mRvOneThing.setAdapter(mAdapter);

    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.view_one_thing_gallery);
    }

    @Override
    public void setData(@NonNull ExhibitionBean bean) {
        super.setData(bean);
        exhibitionHeader.setData("主题集成服务", bean.getColor(), false, "更多");
        // Clearing first means a bean with a null service list leaves the row empty instead of
        // keeping the previous bean's banners.
        exhibitionService.clear();
        if (bean.getExhibitionService() != null) {
            exhibitionService.addAll(bean.getExhibitionService());
        }
        mAdapter.notifyDataSetChanged();
    }

    class OneThingRecyclerAdapter extends RecyclerView.Adapter<OneThingBannerHolder> {

        @NonNull
        @Override
        public OneThingBannerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new OneThingBannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_one_thing, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OneThingBannerHolder bannerViewHolder, int i) {
            // Only the first item gets a 14dp left inset and only the last gets a 14dp right
            // inset, so the wide margin appears at the row's outer edges; with a single item,
            // position 0 matches the first branch, so it gets only the wide left inset.
            int paddingLarge = Tools.dp2px(14);
            int paddingSmall = Tools.dp2px(2);
            if (i == 0) {
                bannerViewHolder.itemView.setPadding(paddingLarge, paddingSmall, paddingSmall, paddingSmall);
            } else if (i == exhibitionService.size() - 1) {
                bannerViewHolder.itemView.setPadding(paddingSmall, paddingSmall, paddingLarge, paddingSmall);
            } else {
                bannerViewHolder.itemView.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
            }
            // A null entry still gets its padding but no new image and no click listener.
            final ExhibitionServiceBean data = exhibitionService.get(i);
            if (data != null) {
                Glide.with(getMContext()).load(data.getServiceImg()).into(bannerViewHolder.ivBanner);
                bannerViewHolder.ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> param = new HashMap<>();
                        param.put("cardId", "home_service_hall");
                        param.put("cardName", "服务大厅");
                        param.put("itemId", data.getUrl());
                        param.put("itemTitle", data.getServiceName());
                        param.put("itemType", "TOPIC");
                        // The index is the adapter position captured when the item was bound.
                        param.put("index", String.valueOf(i));
                        ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_service_hall_topic", param);
                        // 添加serviceId
                        String originalUrl = data.getUrl();
                        // For example, a URL "page?x=1" with service id 7 becomes
                        // "page?x=1&serviceId=7".
                        String tempUrl = Uri.parse(originalUrl).buildUpon()
                                .appendQueryParameter("serviceId", String.valueOf(data.getServiceId()))
                                .toString();
                        // The bean's URL is swapped only for the navigation call and restored
                        // right after, so repeated taps never stack extra serviceId parameters
                        // onto the stored URL.
                        data.setUrl(tempUrl);
                        GotoUtil.applicationTurnTo(getMContext(), data, "");
                        data.setUrl(originalUrl);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The list is created at field initialisation, so in practice this returns its size,
            // and 0 when it is empty.
            return (exhibitionService != null && exhibitionService.size() != 0) ? exhibitionService.size() : 0;
        }
    }

    /**
     * Caches the banner's image view so binding does not look it up again.
     */
    class OneThingBannerHolder extends RecyclerView.ViewHolder {
        ImageView ivBanner;
        public OneThingBannerHolder(View view) {
            super(view);
            ivBanner = view.findViewById(R.id.iv_featured_area);
        }
    }
}
