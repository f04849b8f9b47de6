/*
 * Renders subscribed services as rows showing city, name, service image and tag image, and
 * forwards delete taps to a listener. The list is held by reference, so the owner edits it and
 * calls a notify method, and getItemCount reads its current size. Each bound delete view carries
 * its position as a tag, which the listener uses to find the entry. A tap elsewhere on the row
 * opens the service through GotoUtil.
 */
package com.alibaba.zjzwfw.me.subscribe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.utils.ColorFilterUtil;
import com.ali.zw.framework.utils.GotoUtil;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ManageSubscribeAdapter extends RecyclerView.Adapter<ManageSubscribeAdapter.ManageSubscribeViewHolder> {

    private List<ExhibitionServiceBean> mSubscribeList;
    /**
     * Taken from the parent view in onCreateViewHolder, so it is set before any bind, which uses
     * it for Glide and for navigation.
     */
    private Context mContext;

    private OnDeleteSubscribeClickListener mOnDeleteSubscribeClickListener;

    public interface OnDeleteSubscribeClickListener {
        void onDeleteSubscribeClick(View view);
    }

    public ManageSubscribeAdapter(List<ExhibitionServiceBean> subscribeList, OnDeleteSubscribeClickListener deleteSubscribeClickListener) {
        mSubscribeList = subscribeList;
        mOnDeleteSubscribeClickListener = deleteSubscribeClickListener;
    }

    @NonNull
    @Override
    public ManageSubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_manage_subscibe, viewGroup, false);
        return new ManageSubscribeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ManageSubscribeViewHolder holder, final int position) {
        ExhibitionServiceBean exhibitionServiceBean = mSubscribeList.get(position);

        // A null entry shows an empty row with no click actions.
        if (exhibitionServiceBean == null) {
            holder.cityTextView.setText("");
            holder.serviceTextView.setText("");
            Glide.with(mContext).load("").into(holder.serviceImageView);
            Glide.with(mContext).load("").into(holder.tagImageView);
            holder.deleteSubscribeTextView.setTag(null);
            holder.deleteSubscribeTextView.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }

        setCityName(exhibitionServiceBean, holder);

        // The status goes to the colour filter of the service icon before the image is loaded into
        // that view.
        int status = exhibitionServiceBean.getStatus();
        ColorFilterUtil.setImageViewColorFilter(holder.serviceImageView, status);

        // In this branch a null string becomes empty, so setText and Glide get a non-null value.
        String serviceName = exhibitionServiceBean.getServiceName() == null? "" : exhibitionServiceBean.getServiceName();
        holder.serviceTextView.setText(serviceName);

        String serviceImage = exhibitionServiceBean.getServiceImg() == null? "" : exhibitionServiceBean.getServiceImg();
        Glide.with(mContext).load(serviceImage).into(holder.serviceImageView);

        String tagImage = exhibitionServiceBean.getTagImg() == null? "" : exhibitionServiceBean.getTagImg();
        Glide.with(mContext).load(tagImage).into(holder.tagImageView);

        // The tag is the position at bind time; the activity reads it back as the index into the
        // shared list.
        holder.deleteSubscribeTextView.setTag(position);
        holder.deleteSubscribeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDeleteSubscribeClickListener != null) {
                    mOnDeleteSubscribeClickListener.onDeleteSubscribeClick(v);
                }

            }
        });

        // Uses getAdapterPosition at tap time rather than the bound position, so the row resolves
        // to its current index after earlier rows are removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtil.applicationTurnTo(mContext, mSubscribeList.get(holder.getAdapterPosition()), "个人订阅");
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mSubscribeList == null ? 0 : mSubscribeList.size();
    }

    /**
     * Removes every occurrence of 本级 from the city name, e.g. 杭州市本级 shows as 杭州市; a null name
     * shows as empty.
     */
    private void setCityName(ExhibitionServiceBean exhibitionServiceBean, ManageSubscribeViewHolder holder) {
        String cityNameText = exhibitionServiceBean.getOwnerCityName();
        cityNameText = cityNameText == null ? "" : cityNameText;
        if (cityNameText != null && cityNameText.contains("本级")) {
            cityNameText = cityNameText.replace("本级", "");
        }

        holder.cityTextView.setText(cityNameText);
    }

    /**
     * Looks up the five row views once per inflated row so later binds reuse them.
     */
    static class ManageSubscribeViewHolder extends RecyclerView.ViewHolder {
        private TextView cityTextView;
        private TextView serviceTextView;
        private ImageView serviceImageView;
        private ImageView tagImageView;
        private TextView deleteSubscribeTextView;
        public ManageSubscribeViewHolder(View itemView) {
            super(itemView);
            cityTextView = itemView.findViewById(R.id.tv_city);
            serviceTextView = itemView.findViewById(R.id.tv_service);
            serviceImageView = itemView.findViewById(R.id.iv_service);
            tagImageView = itemView.findViewById(R.id.iv_tag);
            deleteSubscribeTextView = itemView.findViewById(R.id.tv_deleteSubscribe);
        }
    }
}
