/*
 * Shows hot search words, one per row, each in a single TextView; rows are reused through a
 * ViewHolder kept as the view tag.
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

public class SearchHotAdapter extends BaseAdapter {

    private List<String> mData;
    private Context mContent;

    public SearchHotAdapter(Context context , List<String> data){
        this.mContent=context;
        this.mData=data;
    }

    @Override
    public int getCount() {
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
        if(convertView==null){
            holder=new ViewHolder();
            // Inflating against parent with attachToRoot false lets the row take layout params
            // from the list while leaving attachment to the list itself.
            convertView= LayoutInflater.from(mContent).inflate(R.layout.item_search_hot,parent,false);
            holder.tvHostWords=convertView.findViewById(R.id.tv_hot_item);
            convertView.setTag(holder);
        } else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Text is set on every bind so a recycled row shows its current word.
        holder.tvHostWords.setText(mData.get(i));
        return convertView;
    }

    class ViewHolder{
        TextView tvHostWords;
    }
}
