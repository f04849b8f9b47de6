/*
 * Shows a featured-services card: a header whose title click opens ServiceListActivity, above a
 * horizontal RecyclerView of image banners. setData copies the bean's service list into
 * exhibitionService. The inner adapter reads that list directly for its count, padding and
 * binding, and setData then asks the adapter to redraw. Tapping a banner reports a click event,
 * builds a target URL with an optional token and the serviceId, and hands the bean to GotoUtil
 * with that URL in place for that one call.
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

import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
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

public class ZWSpecialZoneCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {


    private RecyclerView mRvOneThing;

    private OneThingRecyclerAdapter mAdapter;

    /**
     * Shared with the inner adapter. It is cleared and refilled in place on each setData and never
     * replaced, so the adapter always reads the current contents.
     */
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();


    public ZWSpecialZoneCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        this.exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        // The view argument is ignored, so any title click opens ServiceListActivity.
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            // 服务大厅
            Intent intent = new Intent(getMContext(), ServiceListActivity.class);
            getMContext().startActivity(intent);
        });
        addHeaderView(exhibitionHeader);

        mRvOneThing = itemView.findViewById(R.id.rv_one_thing);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        // Horizontal orientation lays the banners out in a single sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneThing.setLayoutManager(linearLayoutManager);
        mAdapter = new OneThingRecyclerAdapter();
        mRvOneThing.setAdapter(mAdapter);
    }
    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        this.setLayoutResourceContent(R.layout.view_one_thing_gallery);
    }

    @Override
    public void setData(@NonNull ExhibitionBean data) {
        super.setData(data);
        this.exhibitionHeader.setData("特色服务", data.getColor(), false,"更多");
        // Clearing first means a bean with a null service list leaves the gallery empty instead of
        // showing the previous card's banners.
        exhibitionService.clear();
        if (data.getExhibitionService() != null) {
             exhibitionService.addAll(data.getExhibitionService());
        }
        mAdapter.notifyDataSetChanged();
    }

    class OneThingBannerHolder extends RecyclerView.ViewHolder {
        ImageView ivBanner;

        public OneThingBannerHolder(View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_featured_area);
        }
    }


    class OneThingRecyclerAdapter extends RecyclerView.Adapter<OneThingBannerHolder> {
        @NonNull
        @Override
        public OneThingBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OneThingBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_special_zone, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OneThingBannerHolder holder, int position) {
            // Outer items get 14dp toward the card edge and 2dp elsewhere. With three items,
            // position 0 gets left 14 and 2 on the other sides, position 1 gets 2 on all sides,
            // and position 2 gets right 14. A single item matches the first branch, so it gets
            // only the left inset.
            int leftPadding = Tools.dp2px(14);
            int minPadding = Tools.dp2px(2);

            if (position == 0) {
                holder.itemView.setPadding(leftPadding, minPadding, minPadding, minPadding);
            } else if (position == exhibitionService.size() - 1) {
                holder.itemView.setPadding(minPadding, minPadding, leftPadding, minPadding);
            } else {
                holder.itemView.setPadding(minPadding, minPadding, minPadding, minPadding);
            }

            ExhibitionServiceBean data = exhibitionService.get(position);

            // A null entry is skipped after its padding is set, so no image is loaded and no click
            // handler is attached for it.
            if (data == null) {
                return;
            }
            Glide.with(getMContext()).load(data.getServiceImg()).into(holder.ivBanner);

            holder.ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> param = new HashMap<>();
                    param.put("cardId", "home_service_hall");
                    param.put("cardName", "服务大厅");
                    param.put("itemId", data.getUrl());
                    param.put("itemTitle", data.getServiceName());
                    param.put("itemType", "APP");
                    // position is the value captured at bind time and is reported as the item
                    // index.
                    param.put("index", String.valueOf(position));
                    ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_service_hall_spec", param);

                    // The token is appended only when the whitelist check accepts the original
                    // URL, and serviceId is always appended after it. For example, a query of a=1
                    // with serviceId 5 and no token becomes a=1&serviceId=5.
                    String originalUrl = data.getUrl();
                    Uri.Builder target = Uri.parse(originalUrl)
                            .buildUpon();
                    if (WhiteListData.checkUrlMayGetToken(originalUrl)) {
                        target.appendQueryParameter("token", AccountHelper.accessToken);
                    }
                    String targetUrl = target
                            .appendQueryParameter("serviceId", String.valueOf(data.getServiceId()))
                            .toString();
                    // The bean's url is swapped only around the navigation call and then restored.
                    // Without the restore, the next tap would start from the decorated URL and
                    // append token and serviceId a second time.
                    data.setUrl(targetUrl);
                    GotoUtil.applicationTurnTo(getMContext(), data, "");
                    data.setUrl(originalUrl);

                }
            });
        }

        @Override
        public int getItemCount() {
            return ((exhibitionService == null || exhibitionService.size() == 0) ? 0 : exhibitionService.size());
        }
    }
}
