/*
 * Shows the "常用服务" card: a header plus a four-column grid of service icons and names taken from an
 * ExhibitionBean. setData refills the holder's mExhibitionService list in place and notifies the
 * adapter that the constructor created once. When the entry at the last position is not null, it
 * is drawn as a "更多" entry that opens ServiceActivity, whatever service it holds. Every other
 * non-null entry shows its own image and name, and a tap logs a click event and opens the service
 * through GotoUtil.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.homepage.ZWHomeFragment;
import com.ali.zw.biz.homepage.widget.BigFontHeader;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.hzzwfw.home.ServiceActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegularServiceCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    private RecyclerView mRvRegularService;
    private RegularServiceAdapter mAdapter;

    private List<ExhibitionServiceBean> mExhibitionService = new ArrayList<>();

    public RegularServiceCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        exhibitionHeader = new BigFontHeader(getMContext());
        addHeaderView(exhibitionHeader);
        mRvRegularService = (RecyclerView) itemView.findViewById(R.id.rv_regular_service);
        // Four columns per row; for example, 7 entries fill one row of 4 and a second row of 3.
        GridLayoutManager mgr = new GridLayoutManager(getMContext(), 4);
        mRvRegularService.setLayoutManager(mgr);
        mAdapter = new RegularServiceAdapter();
        mRvRegularService.setAdapter(mAdapter);
    }


    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.view_regular_service);
    }

    @Override
    public void setData(@NonNull ExhibitionBean bean) {
        super.setData(bean);
        // The empty last argument differs from the "更多" passed by the other cards' headers.
        exhibitionHeader.setData("常用服务", bean.getColor(), false, "");
        // Clearing before addAll means a bean with no service list empties the grid instead of
        // keeping stale items.
        mExhibitionService.clear();
        if (bean.getExhibitionService() != null) {
            mExhibitionService.addAll(bean.getExhibitionService());
        }
        mAdapter.notifyDataSetChanged();

    }

    class RegularServiceAdapter extends RecyclerView.Adapter<RegularServiceHolder> {
        @NonNull
        @Override
        public RegularServiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RegularServiceHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_regular_service, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RegularServiceHolder regularServiceHolder, int i) {
            // A null entry leaves the recycled view exactly as it was last bound.
            final ExhibitionServiceBean data = mExhibitionService.get(i);
            if (data != null) {
                // 最后一项显示为"更多"入口
                if (i == mExhibitionService.size() - 1) {
                    regularServiceHolder.ivService.setImageDrawable(ContextCompat.getDrawable(getMContext(), R.drawable.more_service));
                    regularServiceHolder.tvService.setText("更多");
                    regularServiceHolder.ivService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getMContext().startActivity(new Intent(getMContext(), ServiceActivity.class));
                            // This event is traced with no parameters, unlike the per-service
                            // clicks.
                            ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_common_service_more", null);
                            // 记录归属于操作常用服务
                            ZWHomeFragment.sSubscribeStatusChanged = true;
                        }
                    });
                } else {
                    Glide.with(getMContext()).load(data.getServiceImg()).into(regularServiceHolder.ivService);
                    regularServiceHolder.tvService.setText(data.getServiceName());
                    regularServiceHolder.ivService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> param = new HashMap<>();
                            // This card identifies the clicked item by service id and origin type,
                            // while the topic card uses the URL.
                            param.put("serviceId", String.valueOf(data.getServiceId()));
                            param.put("serviceName", data.getServiceName());
                            param.put("cardId", "home_common_service");
                            param.put("cardName", "常用服务");
                            // The index is the grid position at bind time, which counts from 0
                            // across rows.
                            param.put("index", String.valueOf(i));
                            param.put("type", data.getOriginType());
                            ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_common_service", param);
                            GotoUtil.applicationTurnTo(getMContext(), data, "");
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // The list is never null because it is created with the holder, so this reduces to its
            // size.
            return (mExhibitionService != null && mExhibitionService.size() != 0) ? mExhibitionService.size() : 0;
        }
    }

    class RegularServiceHolder extends RecyclerView.ViewHolder {
        ImageView ivService;
        TextView tvService;
        public RegularServiceHolder(View view) {
            super(view);
            ivService = view.findViewById(R.id.iv_service);
            tvService = view.findViewById(R.id.tv_service);
        }
    }

}
