/*
 * Feeds a list of work items with one extra header row in front: the header is a view built in
 * code and configured with the forPerson flag chosen at construction, and every other row shows an
 * item's title. Tapping a row opens the item's URL through OpenH5Util with a fixed page title,
 * logs a click event with the item's details, then notifies the optional listener.
 */
package com.ali.zw.biz.workservice.adapter;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean;
import com.ali.zw.biz.workservice.view.WorkServiceHeaderView;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is always the header. Every other position is a content row bound from mDataList at
 * the index before it.
 */
public class WorkServiceBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_CONTENT = 1;
    private OnItemClickListener mListener;
    private List<WorkItemBean> mDataList = new ArrayList<>();
    /**
     * Audience flag fixed at construction; it goes both to the header and to each click event.
     */
    private boolean mForPerson = false;

    public WorkServiceBaseAdapter(boolean forPerson) {
        mForPerson = forPerson;
    }

    /**
     * Null or empty input is ignored, so the list can't be emptied through here.
     */
    public void setData(List<WorkItemBean> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appendData(List<WorkItemBean> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 0 is VIEW_TYPE_HEADER; the header is created in code, so it gets explicit match-parent
        // width and wrap-content height RecyclerView params instead of inflated ones.
        if (viewType == 0) {
            WorkServiceHeaderView view = new WorkServiceHeaderView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new WorkServiceHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_service_index_content, parent, false);
            return new WorkServiceContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof WorkServiceContentViewHolder) {
            WorkServiceContentViewHolder holder = (WorkServiceContentViewHolder) viewHolder;
            // Position 1 reads index 0; only content holders reach here, since position 0 always
            // maps to the header type.
            final WorkItemBean workItemBean = mDataList.get(position - 1);

            holder.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转h5
                    if (workItemBean != null) {
                        // Order on click: open the detail page, log the analytics event, then call
                        // the listener; a null item does none of these.
                        OpenH5Util.openH5(viewHolder.itemView.getContext(), workItemBean.getUrl(),
                                "事项详情");

                        // The event bundle carries id, region, audience flag, title and
                        // department, with _entryName fixed to the string 0.
                        Bundle bundle = new Bundle();
                        bundle.putString("_itemId", workItemBean.getWorkId());
                        bundle.putString("_regionCode", workItemBean.getRegionCode());
                        bundle.putBoolean("_forPerson", mForPerson);
                        bundle.putString("_itemName", workItemBean.getTitle());
                        bundle.putString("_department", workItemBean.getDepartment());
                        bundle.putString("_entryName", "0");
                        DataAnalysisHelper.logEventWithBundle("_workClick", bundle);
                        if (mListener != null) {
                            mListener.onItemClicked(workItemBean);
                        }

                    }
                }
            });

            // A null item leaves the recycled title unchanged.
            if (workItemBean != null) {
                holder.tvTitle.setText(workItemBean.getTitle());
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows, so the header shows only when there is at least one item;
        // three items give 4 rows.
        return mDataList.isEmpty() ? 0 : mDataList.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(WorkItemBean workItemBean);
    }

    class WorkServiceContentViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clContent;
        TextView tvTitle;
        TextView tvDistinct;
        View divider;

        WorkServiceContentViewHolder(View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.cl_content);
            tvTitle = itemView.findViewById(com.ali.zw.router.R.id.tv_title);
            tvDistinct = itemView.findViewById(R.id.tv_distinct);
            divider = itemView.findViewById(R.id.divider9);

            // Content rows hide the secondary text, use a 14 sp title, and hide the divider while
            // keeping its space.
            tvDistinct.setVisibility(View.GONE);
            tvTitle.setTextSize(14);
            divider.setVisibility(View.INVISIBLE);
        }
    }

    class WorkServiceHeaderViewHolder extends RecyclerView.ViewHolder {


        WorkServiceHeaderViewHolder(WorkServiceHeaderView itemView) {
            super(itemView);
            // The header is configured once, when its holder is created; rebinding never touches
            // it.
            itemView.updateView(mForPerson);
        }

    }
}
