/*
 * Shows a flat list of site entries in a RecyclerView and reports taps back to one listener.
 * setData swaps in a list and refreshes every row. Each bound row shows the item name and an icon
 * chosen from the item's flags, and gets a click handler that holds that row's item. The listener
 * is shared by all rows, so it must be set with setOnItemListener before the user can tap.
 */
package com.ali.zw.common.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.common.site.data.SiteInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives.
     */
    private List<SiteInfo.SiteInfoItem> mSiteList = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    /**
     * The caller's list is kept by reference, not copied, so later changes the caller makes to it
     * show up on the next bind.
     */
    public void setData(List<SiteInfo.SiteInfoItem> siteList) {
        // A null or empty list is ignored and the rows already shown stay, so this method cannot
        // clear the list.
        if (siteList == null || siteList.isEmpty()) {
            return;
        }

        mSiteList = siteList;
        notifyDataSetChanged();
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_site_info_item, parent, false);
        return new SiteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        final SiteInfo.SiteInfoItem siteInfoItem = mSiteList.get(position);
        // A null entry leaves the recycled row as it was, keeping the text, icon and click handler
        // from its last bind.
        if (siteInfoItem != null) {
            holder.textTv.setText(siteInfoItem.name);
            // An entry with children gets an arrow. Otherwise isLeaf picks the selected or
            // unselected icon.
            if (siteInfoItem.hasChildren) {
                holder.rightImg.setBackgroundResource(R.drawable.ic_arrow_right);
            } else {
                holder.rightImg.setBackgroundResource(siteInfoItem.isLeaf ? com.ali.zw.router.R.drawable.ic_site_item_selected :
                        com.ali.zw.router.R.drawable.ic_site_location_unselect);
            }
            setListener(holder,siteInfoItem);
        }
    }

    /**
     * A new handler is set on every bind, replacing the one left from the row's previous item.
     */
    private void setListener(SiteViewHolder holder, final SiteInfo.SiteInfoItem siteInfoItem) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClicked(siteInfoItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSiteList.size();
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {

        TextView textTv;

        ImageView rightImg;

        SiteViewHolder(View itemView) {
            super(itemView);
            textTv = (TextView) itemView.findViewById(com.ali.zw.router.R.id.tv_text);
            rightImg = (ImageView) itemView.findViewById(com.ali.zw.router.R.id.img_right_icon);
        }
    }

    public void setOnItemListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(SiteInfo.SiteInfoItem siteInfoItem);
    }
}
