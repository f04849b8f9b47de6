/*
 * Feeds a RecyclerView with one row per site model. Each row shows the model's name, coloured by
 * its disable flag, plus an arrow for non-leaf entries or a selected/unselected marker for leaf
 * entries. setData swaps in a new list and redraws every row. A row click is forwarded to the
 * listener registered through setOnItemListener, so that listener must be set before rows can be
 * clicked.
 */
package com.alibaba.gov.android.sitemid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.sitemid.R;

import java.util.ArrayList;
import java.util.List;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives; setData keeps the caller's list
     * by reference.
     */
    private List<SiteModel> mSiteList = new ArrayList<>();

    public void setData(List<SiteModel> data) {
        // A null or empty list is ignored, so the previous rows stay on screen and this method
        // cannot clear the adapter.
        if (data == null || data.isEmpty()) {
            return;
        }
        mSiteList = data;
        notifyDataSetChanged();
    }

    private OnItemClickListener mItemClickListener;

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ep_site_view_info_item, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        final SiteModel infoItem = mSiteList.get(position);
        // A null entry skips binding, leaving the recycled holder with the text and icon of
        // whatever it last showed.
        if (infoItem == null) {
            return;
        }
        holder.textTv.setText(infoItem.name);

        if (infoItem.disable) {
            holder.textTv.setTextColor(ApplicationAgent.getApplication().getResources().getColor(R.color.ep_site_mid_disable));
        } else {
            holder.textTv.setTextColor(ApplicationAgent.getApplication().getResources().getColor(R.color.ep_site_mid_enable));
        }

        // Non-leaf entries always show the arrow; leaf entries show the selected icon only when
        // isDefault is true.
        if (!infoItem.isLeaf) {
            holder.rightImg.setBackgroundResource(R.drawable.ep_site_ic_arrow_right);
        } else {
            holder.rightImg.setBackgroundResource(infoItem.isDefault ? R.drawable.ic_site_item_selected : R.drawable.ic_site_location_unselect);
        }

        // Set again on every bind because holders are recycled and the click must refer to the
        // model now at this position.
        setListener(holder, infoItem);
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;
        ImageView rightImg;

        SiteViewHolder(View itemView) {
            super(itemView);
            textTv = itemView.findViewById(R.id.tv_text);
            rightImg = itemView.findViewById(R.id.img_right_icon);
        }
    }

    private void setListener(SiteViewHolder holder, SiteModel infoItem) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on disabled entries do nothing; enabled ones call the listener directly,
                // which must already be registered.
                if (!infoItem.disable) {
                    mItemClickListener.onItemClicked(infoItem);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mSiteList.size();
    }

    public void setOnItemListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(SiteModel infoItem);
    }
}
