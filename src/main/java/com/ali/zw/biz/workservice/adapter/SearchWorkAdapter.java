/*
 * Lists search results by name and reports a tapped result to an OnSearchWorkItemClickListener.
 * setData replaces the results; clearData is the only way to empty them.
 */
package com.ali.zw.biz.workservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SearchWorkBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SearchWorkAdapter extends RecyclerView.Adapter<SearchWorkAdapter.ViewHolder> {

    private List<SearchWorkBean> mDataList = new ArrayList<>();
    private OnSearchWorkItemClickListener mListener;

    public void setData(List<SearchWorkBean> dataList) {
        // Null or empty input leaves the current results in place, so showing "no results" needs
        // clearData.
        if (dataList == null || dataList.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_for_search_work_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchWorkBean bean = mDataList.get(position);
        // A null entry keeps whatever text the recycled row last showed. Its click still fires, so
        // the listener can receive null.
        if (bean != null) {
            holder.tvName.setText(bean.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set. The listener receives the bean
                // captured when the row was bound.
                if (mListener != null) {
                    mListener.onItemClicked(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_search_work);
        }

    }

    public void setSearchWorkItemClickListener(OnSearchWorkItemClickListener listener) {
        mListener = listener;
    }

    public interface OnSearchWorkItemClickListener {
        void onItemClicked(SearchWorkBean bean);
    }

}
