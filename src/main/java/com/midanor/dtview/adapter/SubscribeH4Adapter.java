/*
 * RecyclerView adapter that lays out ExhibitionServiceBean items as square cells, each a quarter
 * of the screen width, showing a service name, image and tag image and navigating through GotoUtil
 * when tapped. A bound position at or past the end of the list instead hides the service views,
 * shows a placeholder image and sends taps to the OnExhibitionHeaderClickListener set through
 * setOnExhibitionHeaderClickListener. getData and setData expose the backing list. setData only
 * swaps the reference, so the caller must notify the adapter for the grid to redraw.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.ColorFilterUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.SubscribeH4ViewHolder;

import java.util.List;

public class SubscribeH4Adapter extends RecyclerView.Adapter<SubscribeH4Adapter.ViewHolder> {

    private List<ExhibitionServiceBean> mData;
    private Context mContext;

    public SubscribeH4Adapter(List<ExhibitionServiceBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public List<ExhibitionServiceBean> getData() {
        return mData;
    }

    /**
     * Replaces the list reference without calling any notify method; a later notifyDataSetChanged
     * or similar is needed before the new items appear.
     */
    public void setData(List<ExhibitionServiceBean> data) {
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_subscribe_v1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Equivalent to position >= size: with 3 items, position 3 takes the placeholder branch
        // and positions 0 to 2 show services.
        if (position + 1 > mData.size()) {
            holder.ivService.setVisibility(View.GONE);
            holder.tvService.setVisibility(View.GONE);

            holder.ivPlaceholder.setVisibility(View.VISIBLE);

            // The listener is reinstalled on each bind so a recycled cell that last showed a
            // service stops navigating to it.
            holder.llService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPlaceholderClickListener != null){
                        mOnPlaceholderClickListener.onExhibitionHeaderClick(v);
                    }
                }
            });

        } else {
            // Visibility is set explicitly in both branches because a recycled holder may come
            // from the placeholder branch with these views hidden.
            holder.ivService.setVisibility(View.VISIBLE);
            holder.tvService.setVisibility(View.VISIBLE);

            holder.ivPlaceholder.setVisibility(View.GONE);

            ExhibitionServiceBean info = mData.get(position);
            holder.tvService.setText(info.getServiceName());

            ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());

            Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
            Glide.with(mContext).load(info.getTagImg()).into(holder.ivTag);

            holder.llService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GotoUtil.applicationTurnTo(mContext, info);
                }
            });
        }
    }

    /**
     * Null until the setter runs; the placeholder tap checks it and does nothing while it is
     * unset.
     */
    private SubscribeH4ViewHolder.OnExhibitionHeaderClickListener mOnPlaceholderClickListener;

    public void setOnExhibitionHeaderClickListener(SubscribeH4ViewHolder.OnExhibitionHeaderClickListener onExhibitionHeaderClickListener){
        mOnPlaceholderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero cells; otherwise the count equals the list size,
        // e.g. 3 items give positions 0 to 2.
        return (mData == null || mData.size() == 0) ? 0 : mData.size();
    }

    private boolean isEvenNumber(int size) {
        return size % 2 == 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        ImageView ivService;
        TextView tvService;
        LinearLayout llService;
        ImageView ivPlaceholder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Four square cells per screen width
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getScreenWidth() / 4, Tools.getScreenWidth() / 4);
            // Integer division truncates: a 1080 px wide screen gives 270 by 270 cells, and 1081
            // px also gives 270, leaving the remainder unused.
            itemView.setLayoutParams(layoutParams);

            ivTag = itemView.findViewById(R.id.iv_tag);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            llService = itemView.findViewById(R.id.ll_service);
            ivPlaceholder = itemView.findViewById(R.id.iv_placeholder);
        }
    }
}
