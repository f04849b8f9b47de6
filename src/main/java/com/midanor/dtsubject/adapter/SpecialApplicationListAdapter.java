/*
 * Turns a list of application entries into RecyclerView rows, each showing a name, a shortened
 * owning city and an icon loaded with Glide. onCreateViewHolder inflates a row and caches its
 * child views in the holder's fields, and onBindViewHolder fills those cached views from the entry
 * at the given position. The list is kept by reference, so the caller's later changes appear once
 * the adapter is notified.
 */
package com.midanor.dtsubject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtsubject.R;

import java.util.List;

/**
 * 专业应用展位--应用专栏列表
 */

public class SpecialApplicationListAdapter extends RecyclerView.Adapter<SpecialApplicationListAdapter.ApplicationListViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelectPageExInfo.DataBeanX.DataBean> mData;

    public SpecialApplicationListAdapter(Context mContext, List<SelectPageExInfo.DataBeanX.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so callers must pass a list, possibly empty.
        return mData.size();
    }

    @Override
    public ApplicationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mrView = mInflater.inflate(R.layout.dtsubject_item_application_may_like, parent, false);
        ApplicationListViewHolder mrHolder = new ApplicationListViewHolder(mrView);
        mrHolder.rlApplication = (RelativeLayout) mrView.findViewById(R.id.rl_application);
        mrHolder.ivApplicationIcon = (ImageView) mrView.findViewById(R.id.iv_application_icon);
        mrHolder.ivTag = (ImageView) mrView.findViewById(R.id.iv_tag);
        mrHolder.tvApplicationName = (TextView) mrView.findViewById(R.id.tv_application_name);
        mrHolder.tvApplicationCity = (TextView) mrView.findViewById(R.id.tv_application_city);
        mrHolder.tvSubscribe = (TextView) mrView.findViewById(R.id.tv_subscribe);

        return mrHolder;
    }

    @Override
    public void onBindViewHolder(ApplicationListViewHolder holder, int position) {
        final SelectPageExInfo.DataBeanX.DataBean serviceInfo = mData.get(position);

        holder.tvApplicationName.setText(serviceInfo.getServiceName());
        // With a null city name the text is cleared, so a recycled holder does not keep the
        // previous row's city.
        if (serviceInfo.getOwnerCityName() != null) {
            // A name containing 本级 loses its last two characters whatever its length, e.g. 杭州市本级
            // becomes 杭州市.
            if (serviceInfo.getOwnerCityName().contains("本级")) {
                holder.tvApplicationCity.setText(serviceInfo.getOwnerCityName().substring(0, serviceInfo.getOwnerCityName().length() - 2));
            } else {
                // Other names over six characters show their first six plus an ellipsis, e.g. an
                // eight-character name shows six characters then "..."; names of six or fewer are
                // shown whole.
                if (serviceInfo.getOwnerCityName().length() > 6) {
                    holder.tvApplicationCity.setText(serviceInfo.getOwnerCityName().substring(0, 6) + "...");
                } else {
                    holder.tvApplicationCity.setText(serviceInfo.getOwnerCityName());
                }
            }
        } else {
            holder.tvApplicationCity.setText("");
        }

        // Each bind issues a fresh Glide request for the row's icon into this ImageView, so a
        // recycled holder gets the new entry's image.
        Glide.with(mContext).load(serviceInfo.getServiceImg()).into(holder.ivApplicationIcon);

    }

    /**
     * Plain field cache filled once in onCreateViewHolder, so binding avoids repeated findViewById
     * lookups.
     */
    public static class ApplicationListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlApplication;
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        TextView tvSubscribe;

        public ApplicationListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
