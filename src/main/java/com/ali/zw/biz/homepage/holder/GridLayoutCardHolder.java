/*
 * Renders a titled card of service images in a two-column grid and opens the tapped service. The
 * constructor builds the header, grid layout, spacing and adapter once. setData then refills the
 * exhibitionService list in place, and the inner adapter reads that list on every bind; it is the
 * data the holder and adapter share. A tap logs a click trace, rewrites the service URL with extra
 * query parameters for the jump, then restores it. A tap on the header title opens a service list
 * screen chosen by a gray-release config value.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.ali.zw.biz.homepage.activity.ServiceListActivity;
import com.ali.zw.biz.homepage.activity.ServiceListTesseractActivity;
import com.ali.zw.biz.homepage.widget.SpecialZoneExhibitionHeader;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.ali.zw.foundation.gray.GrayScaleReleaseManager;
import com.ali.zw.framework.utils.GotoUtil;
import com.ali.zw.framework.utils.Tools;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridLayoutCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {
    private RecyclerView mRvGridLayout;
    private OneThingRecyclerAdapter mAdapter;
    /**
     * Backing list for the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter always reads the current contents.
     */
    private List<ExhibitionServiceBean> exhibitionService = new ArrayList<>();

    public GridLayoutCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        // Runs on each header title tap. The list screen defaults to ServiceListActivity and
        // switches to ServiceListTesseractActivity only when the "special_service_list_type"
        // config equals "ultron"; an empty or other value keeps the default.
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            Class clazz = ServiceListActivity.class;
            String grayConfig = GrayScaleReleaseManager.getInstance().getGrayConfig("special_service_list_type");
            if (!TextUtils.isEmpty(grayConfig) && "ultron".equals(grayConfig)) {
                clazz = ServiceListTesseractActivity.class;
            }
            getMContext().startActivity(new Intent(getMContext(), clazz));
        });
        addHeaderView(exhibitionHeader);
        mRvGridLayout = (RecyclerView) itemView.findViewById(R.id.rv_one_thing);
        // Two columns with vertical scrolling, so adapter positions 0 and 1 form the first row and
        // 2 and 3 the second, which SpaceItemDecoration relies on.
        GridLayoutManager manager = new GridLayoutManager(getMContext(), 2, LinearLayoutManager.VERTICAL, false);
        mRvGridLayout.setLayoutManager(manager);
        mRvGridLayout.addItemDecoration(new SpaceItemDecoration(getMContext()));
        mAdapter = new OneThingRecyclerAdapter();
        mRvGridLayout.setAdapter(mAdapter);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.view_special_service_grid);
    }

    @Override
    public void setData(@NonNull ExhibitionBean exhibitionBean) {
        super.setData(exhibitionBean);
        // Clearing first means a bean with a null service list shows an empty grid instead of the
        // previous card's items.
        exhibitionService.clear();
        if (exhibitionBean.getExhibitionService() != null) {
            exhibitionService.addAll(exhibitionBean.getExhibitionService());
        }
        exhibitionHeader.setData("特色服务", exhibitionBean.getColor(), true, "更多");
        // Full refresh of the grid after the list is refilled, done after the header is updated in
        // the same call.
        mAdapter.notifyDataSetChanged();
    }

    class OneThingRecyclerAdapter extends RecyclerView.Adapter<OneThingBannerHolder> {
        @NonNull
        @Override
        public OneThingBannerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new OneThingBannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_special_service, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OneThingBannerHolder oneThingBannerHolder, int i) {
            // Position i indexes straight into the shared list, and a null entry returns before
            // the image and click listener are set.
            ExhibitionServiceBean exhibitionServiceBean = exhibitionService.get(i);
            if (exhibitionServiceBean == null) return;
            Glide.with(getMContext()).load(exhibitionServiceBean.getServiceImg()).into(oneThingBannerHolder.ivBanner);
            oneThingBannerHolder.ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("cardId", "home_service_hall");
                    map.put("cardName", "服务大厅");
                    map.put("itemId", exhibitionServiceBean.getUrl());
                    map.put("itemTitle", exhibitionServiceBean.getServiceName());
                    map.put("itemType", "APP");
                    // i is the position at bind time, captured by the listener, so the traced
                    // index is where the item sat when it was bound.
                    map.put("index", String.valueOf(i));
                    ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_service_hall_topic", map);

                    // Query parameters are added to a builder made from the original URL. The
                    // token goes on only if the white list check accepts that URL, and serviceId
                    // always goes on after it. For example, a URL with no query and service id 5
                    // ends in "?serviceId=5", or in "?token=…&serviceId=5" when the token applies.
                    String originalUrl = exhibitionServiceBean.getUrl();
                    Uri.Builder target = Uri.parse(originalUrl).buildUpon();
                    if (WhiteListData.checkUrlMayGetToken(originalUrl)) {
                        target.appendQueryParameter("token", AccountHelper.accessToken);
                    }
                    String targetUrl = target
                            .appendQueryParameter("serviceId", String.valueOf(exhibitionServiceBean.getServiceId())).toString();
                    // GotoUtil receives the bean with the rewritten URL, and the finally block
                    // puts the original back even if the jump throws. Repeated taps therefore
                    // start from the original URL instead of stacking token and serviceId
                    // parameters.
                    exhibitionServiceBean.setUrl(targetUrl);
                    try {
                        GotoUtil.applicationTurnTo(getMContext(), exhibitionServiceBean, "");
                    } finally {
                        exhibitionServiceBean.setUrl(originalUrl);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {

            // Returns the list size; a null or empty list gives 0.
            return exhibitionService == null || exhibitionService.size() == 0 ? 0 : exhibitionService.size();
        }
    }

    class OneThingBannerHolder extends RecyclerView.ViewHolder {
        ImageView ivBanner;

        public OneThingBannerHolder(@NonNull View itemView) {
            super(itemView);
            ivBanner = itemView.findViewById(R.id.iv_featured_area);
        }
    }

    /**
     * Adds half the column gap to the inner sides of the first four cells, so neighbours end up 2
     * × middleSpace apart. Positions from 4 on get no offset.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private Context context;
        private int edgeSpace;
        private int middleSpace;

        public SpaceItemDecoration(Context context) {
            this.context = context;
            // Sizes are scaled from a 375-wide design and rounded by adding 0.5 before truncation.
            // With a screen width of 1080, middleSpace is (int)(11.52 + 0.5) = 12 and edgeSpace is
            // (int)(46.08 + 0.5) = 46.
            int screenWidth = Tools.getScreenWidth();
            middleSpace = (int) (screenWidth * 4.0f / 375 + 0.5f);
            edgeSpace = (int) (screenWidth * 16f / 375 + 0.5f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 (top left) gets right and bottom, 1 (top right) gets left and bottom, 2
            // (bottom left) gets top and right, and 3 (bottom right) gets top and left. With
            // middleSpace 12, both the horizontal and vertical gaps in the 2×2 block are 24.
            int index = parent.getChildAdapterPosition(view);
            if (0 == index) {
                outRect.right = middleSpace;
                outRect.bottom = middleSpace;
            } else if (1 == index) {
                outRect.left = middleSpace;
                outRect.bottom = middleSpace;
            } else if (2 == index) {
                outRect.top = middleSpace;
                outRect.right = middleSpace;
            } else if (3 == index) {
                outRect.top = middleSpace;
                outRect.left = middleSpace;
            }
        }
    }
}
