/*
 * Lists service options as plain text rows and reports a tap on a row's name to a registered
 * listener. setData replaces the options but ignores null or empty input, and the listener may be
 * set at any time because it is looked up only when a row is tapped.
 */
package com.ali.zw.biz.certificate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字段选项adpater
 */
public class CardOptionAdapter extends RecyclerView.Adapter<CardOptionAdapter.ViewHolder> {

    private List<ExhibitionServiceBean> mDataList = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setData(List<ExhibitionServiceBean> list){
        if(list == null || list.isEmpty()){
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(mDataList.isEmpty()){
            return;
        }
        final ExhibitionServiceBean dataBean = mDataList.get(position);
        // A null entry returns early, leaving the text and click handler from the holder's earlier
        // binding in place.
        if(dataBean == null){
            return;
        }
        holder.tvName.setText(dataBean.getServiceName());
        // The listener is attached to the name TextView rather than the whole row, so only taps on
        // the text are reported, and each tap reports the bean captured for this position.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if(mListener != null){
                    mListener.onItemClicked(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener{
        void onItemClicked(ExhibitionServiceBean item);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

}
