/*
 * Lays out up to eight service entries as fixed-height tiles whose width splits the screen by the
 * number of services. Binding loads the service icon and tag image with Glide and applies a colour
 * filter chosen by status. It hides the tag for status 4 or when there is no tag image. A tap
 * opens the service through GotoUtil and then tells the listener, which NavDialog uses to dismiss
 * itself.
 */
package com.midanor.hzzwfw.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * 导航服务列表 Adapter
 */

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.NavViewHolder>{

    private OnItemClickListener mOnItemClickListener;
    private List<ExhibitionServiceBean> mData;
    private Context mContext;

    public NavAdapter(List<ExhibitionServiceBean> data,OnItemClickListener onItemClickListener) {
        this.mData = data;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent context is kept for Glide loads and for GotoUtil when a tile is tapped.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_nav, parent, false);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = Tools.dp2px(108);
        // Width comes from the full list size, not the capped count. For example, on a 1080 px
        // screen with 10 services each tile is 270 px and 8 tiles are shown, so four fill the
        // screen in NavDialog's horizontal list.
        if (mData.size() == 1) {
            layoutParams.width = Tools.getScreenWidth();
        } else if (mData.size() == 2){
            layoutParams.width = Tools.getScreenWidth() / 2;
        } else if (mData.size() == 3) {
            layoutParams.width = Tools.getScreenWidth() / 3;
        } else {
            layoutParams.width = Tools.getScreenWidth() / 4;
        }
        holder.itemView.setLayoutParams(layoutParams);
        ExhibitionServiceBean info = mData.get(position);
        holder.mTvService.setText(info.getServiceName());
        ColorFilterUtil.setImageViewColorFilter(holder.mIvService,info.getStatus());
        Glide.with(mContext).load(info.getServiceImg()).into(holder.mIvService);
        Glide.with(mContext).load(info.getTagImg()).into(holder.mIvTag);
        // The visibility is set in both branches so a recycled tile never keeps the previous
        // service's tag state.
        if (info.getStatus() == 4 || Tools.isEmpty(info.getTagImg())){
            holder.mIvTag.setVisibility(View.GONE);
        } else {
            holder.mIvTag.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation starts before the listener runs, so dismissing the dialog happens
                // after the service has been opened.
                GotoUtil.applicationTurnTo(mContext, info);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at 8 however long the list is; a null list shows nothing.
        return mData == null ? 0 : (mData.size() > 8 ? 8 : mData.size());
    }

    static class NavViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvTag;
        private TextView mTvService;
        private ImageView mIvService;

        NavViewHolder(View itemView) {
            super(itemView);
            mIvTag = itemView.findViewById(com.midanor.dtnews.R.id.iv_tag);
            mTvService = itemView.findViewById(com.midanor.dtnews.R.id.tv_service);
            mIvService = itemView.findViewById(com.midanor.dtnews.R.id.iv_service);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
