/*
 * Shows search history newest first, capped at seven rows. The backing list is read in reverse, so
 * the entry appended last appears at the top. Only the seven most recent entries can be reached.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class HistoryRecordAdapter extends BaseAdapter {
    /**
     * Upper bound on the rows shown, whatever the size of the stored history.
     */
    private static final int MAX_VISIBLE = 7;
    private List<String> mData;
    private Context mContext;

    public HistoryRecordAdapter(Context context, List<String> datalist){
        mContext=context;
        mData=datalist;
    }

    @Override
    public int getCount() {
        // For example, 10 stored entries give 7 rows and 3 entries give 3.
        return mData.size() <= MAX_VISIBLE ? mData.size() : MAX_VISIBLE;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same reverse mapping as getView: with 10 entries, position 0 returns index 9
        // and position 6 returns index 3.
        return mData.get(mData.size() - 1 - position);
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_history_record, null);
            viewHolder.rlHistoryItem = (RelativeLayout) view.findViewById(R.id.rl_history_item);
            viewHolder.tvHistoryItem = (TextView) view.findViewById(R.id.tv_history_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // newest entries first
        int index = mData.size() - 1 - i;
        viewHolder.tvHistoryItem.setText(mData.get(index));
        return view;
    }

    class ViewHolder {
        RelativeLayout rlHistoryItem;
        TextView tvHistoryItem;
    }
}
