/*
 * Shows event names from a work category, optionally capped to the first few rows, and forwards a
 * tapped event to one listener. getItemCount applies the cap, so events past it stay in the list
 * but are never bound.
 */
package com.ali.zw.biz.workservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WorkListOfSpotAdapter extends RecyclerView.Adapter<WorkListOfSpotAdapter.ViewHolder> {

    /**
     * Sentinel for mVisibleCount meaning every loaded event is shown.
     */
    public static final int UNLIMITED = -1;

    private List<WorkCategoryBean.Event> mDataList = new ArrayList<>();

    private OnClickListener mListener;

    private int mVisibleCount = UNLIMITED;

    /**
     * Null or empty input is ignored; no change notification is sent here, so the caller has to
     * notify the adapter for the rows to refresh.
     */
    public void setDataList(List<WorkCategoryBean.Event> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_filter_hotspot_work, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkCategoryBean.Event workItem = mDataList.get(position);
        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClicked(workItem);
                }
            }
        });

        holder.tvTitle.setText(workItem.getName());
    }

    @Override
    public int getItemCount() {
        // With ten events and a visible count of 3 this returns 3; with two events it returns 2.
        int size = mDataList.size();
        if (mVisibleCount == UNLIMITED) {
            return size;
        } else {
            return Math.min(size, mVisibleCount);
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * No notification is sent here either, so a new cap shows only after the adapter is refreshed.
     */
    public void setVisibleCount(int visibleCount) {
        mVisibleCount = visibleCount;
    }

    public interface OnClickListener {
        void onItemClicked(WorkCategoryBean.Event workItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View clRoot;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);

            clRoot = itemView.findViewById(R.id.cl_root);
            tvTitle = itemView.findViewById(com.ali.zw.router.R.id.tv_title);
        }
    }
}
