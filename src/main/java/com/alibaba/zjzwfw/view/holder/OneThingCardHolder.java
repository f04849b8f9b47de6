/*
 * Renders a card with a header over a horizontal row of service images. The constructor builds the
 * header, whose "more" click opens SpecialZoneListActivity and logs an event, and attaches one
 * adapter for the holder's lifetime. setData copies the bean's services into the list that adapter
 * reads and refreshes it. Tapping an image logs the service, adds the access token to URLs the
 * whitelist check accepts, navigates, and then restores the bean's URL.
 */
package com.alibaba.zjzwfw.view.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.zjzwfw.activity.SpecialZoneListActivity;
import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.view.SpecialZoneExhibitionHeader;
import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一件事集成展示
 */
public class OneThingCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {


    private RecyclerView mRvOneThing;

    private OneThingRecyclerAdapter mAdapter;

    /**
     * setData clears and refills this list in place rather than replacing it, so the adapter keeps
     * reading the same object.
     */
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();

    public OneThingCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        // The header is created here, before any setData call, because setData calls
        // exhibitionHeader.setData.
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            //点击更多 事件
            Intent intent = new Intent(getMContext(), SpecialZoneListActivity.class);
            getMContext().startActivity(intent);
            ZWLogger.loggerEvent("card_special_zone_clickAll", new HashMap<>());
        });
        addHeaderView(exhibitionHeader);

        mRvOneThing = (RecyclerView) itemView.findViewById(R.id.rv_one_thing);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOneThing.setLayoutManager(linearLayoutManager);

        mAdapter = new OneThingRecyclerAdapter();
        mRvOneThing.setAdapter(mAdapter);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // The content layout set here must contain rv_one_thing, which the constructor looks up.
        setLayoutResourceContent(R.layout.view_one_thing_gallery);
    }

    @Override
    public void setData(@NonNull ExhibitionBean bean) {
        super.setData(bean);
        // The title and "more" label are fixed strings; only the colour comes from the bean.
        exhibitionHeader.setData("主题集成服务", bean.getColor(), false, "更多");
        exhibitionService.clear();
        // A null service list leaves the row empty instead of failing.
        if (bean.getExhibitionService() != null) {
            exhibitionService.addAll(bean.getExhibitionService());
        }

        mAdapter.notifyDataSetChanged();

    }

    class OneThingRecyclerAdapter extends RecyclerView.Adapter<OneThingBannerHolder> {

        @NonNull
        @Override
        public OneThingBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OneThingBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_one_thing, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OneThingBannerHolder oneThingBannerHolder, int position) {
            // The first item gets a 14dp left inset, the last a 14dp right inset, and all others
            // 2dp all round. With 3 items, positions 0, 1 and 2 get (14,2,2,2), (2,2,2,2) and
            // (2,2,14,2) in dp. With a single item only the first branch runs, so there is no 14dp
            // right inset.
            int margin = Tools.dp2px(14);
            int padding = Tools.dp2px(2);

            if (position == 0) {
                oneThingBannerHolder.itemView.setPadding(margin, padding, padding, padding);
            } else if (position == exhibitionService.size() - 1) {
                oneThingBannerHolder.itemView.setPadding(padding, padding, margin, padding);
            } else {
                oneThingBannerHolder.itemView.setPadding(padding,padding,padding,padding);
            }

            ExhibitionServiceBean data = exhibitionService.get(position);
            if (data != null) {
                Glide.with(getMContext()).load(data.getServiceImg()).into(oneThingBannerHolder.ivBanner);
                oneThingBannerHolder.ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //统计
                        Map<String, String> param = new HashMap<>();
                        // The event is logged before navigation, using the stored URL without any
                        // token.
                        param.put("serviceName", data.getServiceName());
                        param.put("url", data.getUrl());
                        ZWLogger.loggerEvent("card_one_thing_clickItem", param);
                        String originalUrl = data.getUrl();
                        // When the whitelist check passes, a token query parameter holding
                        // AccountHelper.accessToken at click time is appended to the URL; for
                        // example, "?a=1" becomes "?a=1&token=…". Otherwise the URL is used
                        // unchanged.
                        String url = WhiteListData.checkUrlMayGetToken(originalUrl) ? Uri.parse(data.getUrl()).buildUpon().appendQueryParameter("token", AccountHelper.accessToken).toString() : originalUrl;
                        // The shared bean carries the token URL only for the navigation call and
                        // is reset right after, so later clicks and logging start again from the
                        // URL without the token.
                        data.setUrl(url);
                        GotoUtil.applicationTurnTo(getMContext(), data, "");
                        data.setUrl(originalUrl);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (exhibitionService == null || exhibitionService.size() == 0) {
                return 0;
            }
            return exhibitionService.size();
        }
    }

    class OneThingBannerHolder extends RecyclerView.ViewHolder {

        ImageView ivBanner;

        public OneThingBannerHolder(View itemView) {
            super(itemView);
            // Only the image view is bound, so item_banner_one_thing must contain
            // iv_featured_area.
            ivBanner = (ImageView) itemView.findViewById(R.id.iv_featured_area);
        }
    }


}
