/*
 * Shows a list of area names, coloring each row by two positions the caller sets: one highlighted,
 * one greyed out, all others in normal text. getView reuses recycled row views through a
 * ViewHolder stored in the view's tag. Because a recycled view may carry the previous row's look,
 * getView resets color and arrow visibility on every call. The position setters only store a
 * value; the rows change when the list next calls getView.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class SelectAreaAdapter extends BaseAdapter {
    private Context mContext;
    private List<PartitionInfo.DataBean> mList;
    /**
     * -1 matches no row because positions start at 0, so by default nothing is highlighted.
     */
    private int selectPosition = -1;
    /**
     * Same -1 default; the row at this position is shown grey with its right arrow hidden.
     */
    private int unSelectPosition  = -1;

    public SelectAreaAdapter(Context mContext, List<PartitionInfo.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Only stores the value; getView reads it later, so the row changes only once the list
     * redraws.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setUnSelectPosition(int unSelectPosition) {
        this.unSelectPosition = unSelectPosition;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_area, null);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tv_area_name);
            holder.ivRight = (ImageView)convertView.findViewById(com.alibaba.gov.android.search.R.id.iv_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow is made visible again first because a recycled view may have hidden it for the
        // greyed row.
        holder.ivRight.setVisibility(View.VISIBLE);
        // Selection is checked first, so if both positions are equal the row shows the highlight
        // color and keeps its arrow.
        if (position == selectPosition) {
            holder.tvArea.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.blue_1492ff));
        } else if (position == unSelectPosition) {
            holder.tvArea.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.grey_999));
            holder.ivRight.setVisibility(View.INVISIBLE);
        } else {
            holder.tvArea.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.black_333));
        }
        holder.tvArea.setText(mList.get(position).getName());

        return convertView;
    }


    static class ViewHolder {
        TextView tvArea;
        ImageView ivRight;
    }


}
