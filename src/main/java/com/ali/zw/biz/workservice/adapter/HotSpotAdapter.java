/*
 * Shows hot-spot entries, each with an image loaded by Glide, a name and a description. Tapping an
 * entry passes its WorkCategoryBean to the registered AdapterCallback.
 */
package com.ali.zw.biz.workservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.bumptech.glide.Glide;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class HotSpotAdapter extends RecyclerView.Adapter<HotSpotAdapter.ViewHolder> {

    private List<WorkCategoryBean> mDataList = new ArrayList<>();

    public void setData(List<WorkCategoryBean> dataList) {
        // A null or empty list is ignored, so the previous entries stay on screen. Any other list
        // replaces them all and triggers a full refresh.
        if (dataList == null || dataList.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_filter_hotspot, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkCategoryBean item = mDataList.get(position);
        // Glide is bound to the item view's context, so its request ties into the lifecycle of the
        // screen that hosts the list.
        Glide.with(holder.itemView.getContext())
                .load(item.getImage())
                .into(holder.ivLabel);
        holder.tvSpot.setText(item.getName());
        holder.tvDesc.setText(item.getDescription());
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until setCallback has been called. The item is captured when
                // the row is bound, so the callback receives the entry that was on screen.
                if (mCallback != null) {
                    mCallback.callback(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View rlRoot;
        ImageView ivLabel;
        TextView tvSpot, tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.cl_root);
            ivLabel = itemView.findViewById(R.id.iv_label);
            tvSpot = itemView.findViewById(R.id.tv_spot);
            // The description id is resolved through the router module's R class, while the other
            // ids come from the app's R.
            tvDesc = itemView.findViewById(com.ali.zw.router.R.id.tv_desc);
        }

    }

    private AdapterCallback mCallback;

    public void setCallback(AdapterCallback callback) {
        mCallback = callback;
    }

    public interface AdapterCallback {
        void callback(WorkCategoryBean bean);
    }
}
