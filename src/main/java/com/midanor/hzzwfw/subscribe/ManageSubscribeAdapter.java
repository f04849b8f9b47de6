/*
 * Binds a list of subscribed services to rows that show city, name, service icon and tag icon,
 * each with a delete button. The list is held by reference, so the owner edits it and then calls a
 * notify method. A tap on delete goes to OnDeleteSubscribeClickListener with the button view,
 * whose tag holds the row position. A tap on the row opens the service through GotoUtil under a
 * fixed entry label.
 */
package com.midanor.hzzwfw.subscribe;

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
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ManageSubscribeAdapter extends RecyclerView.Adapter<ManageSubscribeAdapter.ManageSubscribeViewHolder> {
    private List<ExhibitionServiceBean> mSubscribeList;
    private OnDeleteSubscribeClickListener mOnDeleteSubscribeClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used for Glide and navigation, so binding
     * relies on a view holder having been created first.
     */
    private Context mContext;

    public ManageSubscribeAdapter(List<ExhibitionServiceBean> data, OnDeleteSubscribeClickListener onDeleteSubscribeClickListener) {
        mSubscribeList = data;
        mOnDeleteSubscribeClickListener=onDeleteSubscribeClickListener;
    }

    @Override
    @NonNull
    public ManageSubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hz_item_manage_subscibe, parent, false);
        return new ManageSubscribeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ManageSubscribeViewHolder holder, int position) {
        String ownerCity;
        // Removes every occurrence of 本级 from the owner city name; for example, X本级 is shown as X.
        if (mSubscribeList.get(position).getOwnerCityName().contains("本级")) {
            ownerCity = mSubscribeList.get(position).getOwnerCityName().replace("本级", "");
        } else {
            ownerCity = mSubscribeList.get(position).getOwnerCityName();
        }
        holder.mTvCity.setText(ownerCity);
        // Applies a colour filter to the service icon view based on the item's status.
        ColorFilterUtil.setImageViewColorFilter(holder.mIvService, mSubscribeList.get(position).getStatus());
        holder.mTvService.setText(mSubscribeList.get(position).getServiceName());
        Glide.with(mContext).load(mSubscribeList.get(position).getServiceImg()).into(holder.mIvService);
        Glide.with(mContext).load(mSubscribeList.get(position).getTagImg()).into(holder.mIvTag);
        // Stores the position at bind time; the activity reads it back as the row to delete.
        holder.mTvDeleteSubscribe.setTag(position);
        holder.mTvDeleteSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDeleteSubscribeClickListener!=null){
                    mOnDeleteSubscribeClickListener.onDeleteSubscribeClick(v);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads getAdapterPosition when the tap happens rather than the bound position, so
                // the item opened is the one currently at that row.
                GotoUtil.applicationTurnTo(mContext, mSubscribeList.get(holder.getAdapterPosition()), "个人订阅");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mSubscribeList == null ? 0 : mSubscribeList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does no view lookups.
     */
    static class ManageSubscribeViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCity;
        private TextView mTvService;
        private ImageView mIvService;
        private ImageView mIvTag;
        private TextView mTvDeleteSubscribe;

        public ManageSubscribeViewHolder(View itemView) {
            super(itemView);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_city);
            mTvService = (TextView) itemView.findViewById(R.id.tv_service);
            mIvService = (ImageView) itemView.findViewById(R.id.iv_service);
            mIvTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            mTvDeleteSubscribe=(TextView)itemView.findViewById(R.id.tv_deleteSubscribe);
        }
    }

    /**
     * Receives the tapped delete view, whose tag is the row position.
     */
    public interface OnDeleteSubscribeClickListener{
        void onDeleteSubscribeClick(View view);
    }
}
