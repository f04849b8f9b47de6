/*
 * RecyclerView adapter that renders one row per ExhibitionServiceBean, showing its name, owner
 * city, service image, an optional tag badge and a subscribe button whose look follows
 * Tools.isSubscribed. Each bind reinstalls both click listeners: tapping the row navigates through
 * GotoUtil.applicationTurnTo, and tapping the subscribe button packs the item's image URL, service
 * id and socked value into a SubscribeInfo. That SubscribeInfo is attached as the clicked view's
 * tag and handed to the externally set OnSubscribeClickListener. The listener field is read at
 * click time, so it can be assigned before or after the list is displayed.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.SubscribeInfo;

import java.util.List;

public class ExhibitionV1Adapter extends RecyclerView.Adapter<ExhibitionV1Adapter.ViewHolder>{

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind; getItemCount guards against null.
     */
    private List<ExhibitionServiceBean> mData;
    private Context mContext;

    public ExhibitionV1Adapter(List<ExhibitionServiceBean> data, Context mContext){
        mData = data;
        this.mContext = mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dtview_item_v1_zj, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field of the holder is overwritten below, because a recycled holder still carries
        // the text, visibility and listeners of whatever row it showed before.
        ExhibitionServiceBean info = mData.get(position);
        holder.tvService.setText(info.getServiceName());
        holder.tvDistrict.setText(info.getOwnerCityName());

        // The item's status is passed to the color filter before the image loads, so a recycled
        // ImageView does not keep the previous row's filter.
        ColorFilterUtil.setImageViewColorFilter(holder.ivService, info.getStatus());

        Glide.with(mContext).load(info.getServiceImg()).into(holder.ivService);
        Glide.with(mContext).load(info.getTagImg()).into(holder.ivTag);

        // The badge is hidden when status is 4 or no tag image URL exists; the else branch is
        // needed so a recycled holder whose badge was hidden becomes visible again.
        if (info.getStatus() == 4 || Tools.isEmpty(info.getTagImg())){
            holder.ivTag.setVisibility(View.GONE);
        }
        else {
            holder.ivTag.setVisibility(View.VISIBLE);
        }

        holder.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoUtil.applicationTurnTo(mContext,info);
            }
        });

        // Subscription state is read only while binding, so the button's label and style change
        // only when this row is bound again.
        if (Tools.isSubscribed(info.getServiceId())){
            holder.tvSubscribe.setText("已订");
            holder.tvSubscribe.setTextColor(Color.WHITE);
            holder.tvSubscribe.setBackgroundResource(R.drawable.dtview_zj_text_blue_shape_selected);
        }else {
            holder.tvSubscribe.setText("订阅");
            holder.tvSubscribe.setTextColor(mContext.getResources().getColor(R.color.blue_1492ff));
            holder.tvSubscribe.setBackgroundResource(R.drawable.dtview_zj_text_blue_shape);
        }

        holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing; the callback gets only the View, so the
                // item's data travels in the view tag set just before the call.
                if (mOnSubscribeClickListener != null){
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    subscribeInfo.setImgUrl(info.getServiceImg());
                    subscribeInfo.setServiceId(info.getServiceId());
                    subscribeInfo.setSocked(info.getSocked());
                    v.setTag(subscribeInfo);
                    mOnSubscribeClickListener.onSubscribeClick(v);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivTag;
        ImageView ivService;
        TextView tvDistrict;
        TextView tvService;
        LinearLayout llService;
        TextView tvSubscribe;
        public ViewHolder(View itemView) {
            super(itemView);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvDistrict = itemView.findViewById(R.id.tv_district);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
            llService = itemView.findViewById(R.id.ll_service);
            tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }

    /**
     * Stays null until setOnSubscribeClickListener is called; the subscribe click handler checks
     * for null on every tap.
     */
    private OnSubscribeClickListener mOnSubscribeClickListener;

    public void setOnSubscribeClickListener(OnSubscribeClickListener onSubscribeClickListener) {
        mOnSubscribeClickListener = onSubscribeClickListener;
    }

    public interface OnSubscribeClickListener{
        void onSubscribeClick(View view);
    }
}
