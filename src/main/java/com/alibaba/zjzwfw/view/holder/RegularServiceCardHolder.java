/*
 * Shows the common-services card: a BigFontHeader over a four-column grid fed from the bean's
 * service list. setData copies the services into a list the adapter reads and refreshes it. The
 * last grid position is drawn as a local "more" cell that opens ServiceActivity in place of that
 * item's own data. Other cells show the service image and name; on tap they log the service, add
 * the token to allowed URLs, navigate, and then restore the URL.
 */
package com.alibaba.zjzwfw.view.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.view.BigFontHeader;
import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.hzzwfw.home.ServiceActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用服务
 */
public class RegularServiceCardHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

    private RecyclerView mRvRegularService;

    private RegularServiceAdapter mAdapter;

    /**
     * Refilled in place by setData, so the adapter keeps reading the same list object.
     */
    private List<ExhibitionServiceBean> mExhibitionService = new ArrayList<>();

    public RegularServiceCardHolder(View itemView) {
        super(itemView, false);
        setShowDivider(false);
        exhibitionHeader = new BigFontHeader(getMContext());
        addHeaderView(exhibitionHeader);

        mRvRegularService = (RecyclerView) itemView.findViewById(R.id.rv_regular_service);
        // Four columns, so 8 services fill two rows, and the eighth cell is the "more" entry.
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
        // The "more" label is empty here; only the colour is taken from the bean.
        exhibitionHeader.setData("常用服务", bean.getColor(), false, "");
        mExhibitionService.clear();
        if (bean.getExhibitionService() != null) {
            // When the bean has no service list, the grid shows nothing.
            mExhibitionService.addAll(bean.getExhibitionService());
        }

        mAdapter.notifyDataSetChanged();
    }


    class RegularServiceAdapter extends RecyclerView.Adapter<RegularServiceHolder> {

        @NonNull
        @Override
        public RegularServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RegularServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_regular_service, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RegularServiceHolder regularServiceHolder, int position) {
            ExhibitionServiceBean data = mExhibitionService.get(position);
            if (data != null) {
                //最后一项为更多
                if (position == mExhibitionService.size() - 1) {
                    regularServiceHolder.ivService.setImageDrawable(ContextCompat.getDrawable(getMContext(), R.drawable.more_service));
                    regularServiceHolder.tvService.setText("更多");
                    // Each branch sets its own listener, so a recycled cell that moves between the
                    // last and other positions gets the matching action.
                    regularServiceHolder.ivService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getMContext().startActivity(new Intent(getMContext(), ServiceActivity.class));
                        }
                    });
                } else {
                    Glide.with(getMContext()).load(data.getServiceImg()).into(regularServiceHolder.ivService);
                    regularServiceHolder.tvService.setText(data.getServiceName());
                    regularServiceHolder.ivService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //统计
                            Map<String, String> param = new HashMap<>();
                            // The stored URL, without any token, is logged before navigation.
                            param.put("serviceName", data.getServiceName());
                            param.put("url", data.getUrl());
                            ZWLogger.loggerEvent("card_special_zone_clickItem", param);
                            String originalUrl = data.getUrl();
                            // The token query parameter, read from AccountHelper.accessToken at
                            // click time, is appended only when the whitelist check accepts the
                            // URL.
                            String url = WhiteListData.checkUrlMayGetToken(originalUrl) ? Uri.parse(data.getUrl()).buildUpon().appendQueryParameter("token", AccountHelper.accessToken).toString() : originalUrl;
                            // The bean holds the token URL only while GotoUtil navigates and is
                            // set back afterwards, so later clicks start again from the URL
                            // without the token.
                            data.setUrl(url);
                            GotoUtil.applicationTurnTo(getMContext(), data, "");
                            data.setUrl(originalUrl);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            if (mExhibitionService == null || mExhibitionService.size() == 0) {
                return 0;
            }
            return mExhibitionService.size();
        }
    }

    class RegularServiceHolder extends RecyclerView.ViewHolder {

        ImageView ivService;

        TextView tvService;

        public RegularServiceHolder(View itemView) {
            super(itemView);
            // Both ids come from the dtnews R class, so item_grid_regular_service must declare
            // iv_service and tv_service.
            ivService = (ImageView) itemView.findViewById(com.midanor.dtnews.R.id.iv_service);
            tvService = (TextView) itemView.findViewById(com.midanor.dtnews.R.id.tv_service);
        }
    }
}
