/*
 * Shows stored search-history strings, one per row, each in a single TextView; rows are reused
 * through a ViewHolder kept as the view tag.
 */
package com.ali.zw.biz.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContent;
    private List<String> mData;


    /**
     * Keeps the caller's list; there is no setter to replace it.
     */
    public SearchHistoryAdapter(Context context , List<String> data){
        this.mContent=context;
        this.mData=data;
    }

    @Override
    public int getCount() {
        // Reads the held list each time, so entries added to it show after the caller calls
        // notifyDataSetChanged.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContent).inflate(R.layout.item_search_history,null);
            holder.tvHistroyRecord=convertView.findViewById(R.id.tv_history_records_item);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The text is set on every bind so a recycled row never keeps an older entry.
        holder.tvHistroyRecord.setText(mData.get(i));
        return convertView;
    }

    class ViewHolder{
        TextView tvHistroyRecord;
    }
}
