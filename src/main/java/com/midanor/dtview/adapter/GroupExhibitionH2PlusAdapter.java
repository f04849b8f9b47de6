package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtbase.common.Constants;
import com.midanor.dtview.utils.DataApiUtil;
import com.midanor.dtview.utils.DetailFrom;

import java.util.List;

public class GroupExhibitionH2PlusAdapter extends RecyclerView.Adapter<GroupExhibitionH2PlusAdapter.ViewHolder> {

    private List<ExhibitionServiceBean> mData;
    private Context mContext;
    private String mBooth;

    // Accessors used by the natively compiled click listener
    static Context access$000(GroupExhibitionH2PlusAdapter adapter) {
        return adapter.mContext;
    }

    static String access$100(GroupExhibitionH2PlusAdapter adapter) {
        return adapter.mBooth;
    }

    public GroupExhibitionH2PlusAdapter(List<ExhibitionServiceBean> mData, Context context, String mBooth) {
        this.mData = mData;
        this.mContext = context;
        this.mBooth = mBooth;
    }

    @Override
    public GroupExhibitionH2PlusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_h1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ExhibitionServiceBean info = mData.get(position);
        holder.tvService.setText(info.getServiceName());
        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());
        Glide.with(mContext)
                .load(info.getServiceImg())
                .into(holder.ivService);
        holder.tvIntro.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getIntro())) {
            holder.tvIntro.setText(info.getIntro());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataApiUtil.getInstance().initData4AliReport(access$000(GroupExhibitionH2PlusAdapter.this), Constants.EXHIBITION_H2PLUS_ITEM_ALI_REOPRT_CODE, access$100(GroupExhibitionH2PlusAdapter.this), position + "", "", "0");
                DataApiUtil.getInstance().itemClick(info.getServiceName(), info.getServiceId(), DetailFrom.NULL, info.getPhase());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvService;
        TextView tvIntro;
        ImageView ivService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivService = (ImageView) itemView.findViewById(R.id.iv_service);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            tvIntro = (TextView) itemView.findViewById(R.id.tv_intro);
        }
    }

}
