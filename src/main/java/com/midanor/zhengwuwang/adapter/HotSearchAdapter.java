/*
 * Fills a list of hot search terms, setting one string per row into a single text view. The list
 * given to the constructor is kept by reference, so changes to it show once the adapter is
 * notified.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import java.util.List;

@Deprecated
public class HotSearchAdapter extends BaseAdapter {
    private List<String> mData;
    private Context mContent;

    public HotSearchAdapter(Context context, List<String> dataList) {
        mContent = context;
        mData = dataList;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // The holder stored as the tag lets later binds of a recycled row reuse the text view
            // already found.
            view = LayoutInflater.from(mContent).inflate(R.layout.item_hot_search, null);
            viewHolder.tvApplication = (TextView) view.findViewById(R.id.tv_application);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String content = mData.get(i);
        viewHolder.tvApplication.setText(content);
        return view;
    }

    class ViewHolder {
        TextView tvApplication;
    }
}
