/*
 * Lists topics by name and passes the tapped topic to a single listener; setData replaces the
 * list, and each bind installs a click handler that captures that row's topic.
 */
package com.ali.zw.biz.workservice.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.work.TopicBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WorkFilterTopicAdapter extends RecyclerView.Adapter<WorkFilterTopicAdapter.ViewHolder> {

    private List<TopicBean> mDataList = new ArrayList<>();

    private OnItemClickListener mListener;

    /**
     * A null or empty list is ignored, leaving the current topics on screen.
     */
    public void setData(List<TopicBean> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_filter_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TopicBean topicBean = mDataList.get(position);
        // A null entry keeps whatever text the recycled holder last showed, and its click does
        // nothing.
        if (topicBean != null) {
            holder.tvTopic.setText(topicBean.getTopicName());
        }
        // The listener is read at click time, so setListener also takes effect for rows that are
        // already bound.
        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topicBean != null && mListener != null) {
                    mListener.onTopicClick(topicBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Passing null turns row clicks into no-ops.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onTopicClick(TopicBean topicBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clRoot;
        TextView tvTopic;

        ViewHolder(View itemView) {
            super(itemView);

            clRoot = itemView.findViewById(R.id.cl_root);
            tvTopic = itemView.findViewById(R.id.tv_topic);
        }
    }
}
